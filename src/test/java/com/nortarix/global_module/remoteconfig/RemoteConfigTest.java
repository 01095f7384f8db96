/*
 * Starts the app host with a given remote config JSON, or with none. It then checks what
 * RemoteConfigPlatformBridge and RemoteConfigManger answer in each case: fetched values, stored
 * values, defaults, qa_ overrides when logging is on, defaults for values that do not parse, the
 * nested promotional dialog JSON and the caching amount for each ad type.
 */
package com.nortarix.global_module.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nortarix.global_module.EAdType;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.PoorConnectionsReasons;
import com.nortarix.global_module.utils.SharedPreferncesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pop.ball.laser.main.AppHost;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void fetchedValueIsAnsweredAndStored() {
        AppHost.startWithRemoteConfig("{\"bomb_max_count\": 7, \"super_booster_mode\": \"RACE\"}");

        assertEquals(7, RemoteConfigPlatformBridge.getBombMaxCount());
        assertEquals("RACE", RemoteConfigPlatformBridge.getSuperBoosterMode());
        // The fetched number is also kept in shared preferences, as the string "7".
        assertEquals("7", SharedPreferncesManager.getString("bomb_max_count"));
    }

    @Test
    public void withoutConfigFileStoredValueThenDefaultIsAnswered() {
        // With no config the default 5 is answered. Storing "6" afterwards makes the stored value
        // win, giving 6.
        AppHost.start();
        assertEquals(5, RemoteConfigPlatformBridge.getBombMaxCount());

        SharedPreferncesManager.setString("bomb_max_count", "6");
        assertEquals(6, RemoteConfigPlatformBridge.getBombMaxCount());
    }

    @Test
    public void qaKeyWinsWhenLoggingIsOn() {
        AppHost.startWithRemoteConfig("{\"bomb_max_count\": 7, \"qa_bomb_max_count\": 9,"
                + " \"qa_push_notification_user_property_image\": false}");
        assertEquals(7, RemoteConfigPlatformBridge.getBombMaxCount());

        // Turning logging on makes the qa_ key win, so 9 is answered over 7.
        Logger.setLoggingEnabled(true);
        assertEquals(9, RemoteConfigPlatformBridge.getBombMaxCount());
    }

    @Test
    public void qaPushPropertyDoesNotBreakTheFetchCallback() {
        final boolean[] completed = {false};
        AppHost app = AppHost.startWithRemoteConfig("{\"qa_push_notification_user_property_image\": false}");
        Logger.setLoggingEnabled(true);
        // Fetches again with logging on and a qa push property present, then idles the host so the
        // callback can report success.
        RemoteConfigManger.getInstance().fetchFireBaseRemoteConfig(app.activity, success -> completed[0] = success);
        AppHost.idle(0);
        assertTrue(completed[0]);
    }

    @Test
    public void unparsableValueGivesDefault() {
        // A non-numeric count falls back to 5 and a non-boolean flag falls back to false.
        AppHost.startWithRemoteConfig("{\"bomb_max_count\": \"lots\", \"get_bomb_rv_is_active\": \"maybe\"}");

        assertEquals(5, RemoteConfigPlatformBridge.getBombMaxCount());
        assertFalse(RemoteConfigPlatformBridge.getBombRvIsActive());
    }

    @Test
    public void promotionalDialogJsonReachesTheGame() {
        // The dialog value is a JSON string inside the JSON. Campaign 7 matches and 8 does not.
        AppHost.startWithRemoteConfig("{\"promotional_dialog\": \"{\\\"on\\\":1,\\\"campaign_id\\\":7}\"}");
        assertTrue(RemoteConfigPlatformBridge.shouldShowPromotionalDialog(7));
        assertFalse(RemoteConfigPlatformBridge.shouldShowPromotionalDialog(8));

        // A truncated dialog object turns the dialog off, even for campaign 7.
        AppHost.startWithRemoteConfig("{\"promotional_dialog\": \"{\\\"on\\\":1\"}");
        assertFalse(RemoteConfigPlatformBridge.shouldShowPromotionalDialog(7));
    }

    @Test
    public void offlineCachingAmountWithoutAKeyForTheAdTypeIsTheDefault() {
        // Only the banner key is set, so BANNER at LOW_SPEED gives 2 and VIDEO falls back to 0.
        AppHost.startWithRemoteConfig("{\"increase_banners_caching_amount_on_lowspeed\": 2}");

        RemoteConfigManger config = RemoteConfigManger.getInstance();
        assertEquals(2, config.getIncreaseAdCachingAmountForOfflineAds(EAdType.BANNER, PoorConnectionsReasons.LOW_SPEED));
        assertEquals(0, config.getIncreaseAdCachingAmountForOfflineAds(EAdType.VIDEO, PoorConnectionsReasons.LOW_SPEED));
    }
}
