/*
 * Robolectric tests start the app through AppHost, optionally with remote config JSON, drive
 * AdsModule's static entry points, and read the results from two places. One is the log lines
 * under the ad SDK's tag; the other is the native callbacks that ShadowAdsModule records into
 * NativeCalls. A typical test starts the app, marks the game loaded so queued callbacks flow and
 * NativeCalls is emptied, calls a show method, idles the main looper so posted work runs, and then
 * closes the ad dialog. The log is cleared before each test, so prefix matches see only that
 * test's lines.
 */
package com.nortarix.monetization.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenAd;
import com.nortarix.crosspromotion.PromotionalAd;
import com.nortarix.crosspromotion.carousel.CarouselAdsManger;
import com.nortarix.global_module.utils.SharedPreferncesManager;
import com.nortarix.monetization.ads.infrastructure.interfaces.IBannerInterface;
import com.nortarix.monetization.ads.infrastructure.interfaces.IRewardedVideoInterface;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobAppOpenManager;
import com.nortarix.monetization.ads.mediators.AdMob.AdsMetaData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import pop.ball.laser.main.AppHost;
import pop.ball.laser.main.BubbleShooterOriginal;
import pop.ball.laser.main.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void clearLog() {
        ShadowLog.clear();
    }

    private static List<String> adsLog() {
        // Keeps only the message text of each entry logged under FullScreenAd.TAG, in logging
        // order.
        return ShadowLog.getLogsForTag(FullScreenAd.TAG).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static boolean logged(String prefix) {
        // A prefix match, so a prefix that ends in a space, like the interstitial load prefix,
        // stops the exit interstitial's longer unit id from also matching.
        return adsLog().stream().anyMatch(line -> line.startsWith(prefix));
    }

    /** The user closes the ad on screen. */
    private static void closeAd() {
        // The most recent dialog Robolectric saw is taken to be the full-screen ad.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull("an ad is on screen", ad);
        assertTrue(ad.isShowing());
        ad.dismiss();
        // 400 ms of idle lets delayed main-looper work scheduled by the close, such as the finish
        // callback, run before the caller asserts.
        AppHost.idle(400);
    }

    @Test
    public void startInitializesSdkAfterConsentAndLoadsAds() {
        AppHost.start();

        // Start alone must bring the SDK up and request both the interstitial and the rewarded
        // unit, so a video counts as available before any show.
        assertTrue(AdsModule.getInstance().getAdsInititlized());
        assertTrue(logged("initialize"));
        assertTrue(logged("load placeholder-admob-interstitial "));
        assertTrue(logged("load placeholder-admob-rewarded-video "));
        assertTrue(AdsModule.hasVideoAd());
    }

    @Test
    public void interstitialShowsBehindPreLayerAndFinishes() {
        AppHost.start().gameLoaded();

        AdsModule.showFullScreenAdPopup();
        AppHost.idle(0);
        assertTrue(logged("show InterstitialAd placeholder-admob-interstitial"));
        // The pre-layer popup is a private field read by reflection; it must be showing under the
        // interstitial and gone once the game hears that the ad finished.
        PopupWindow preLayer = ReflectionHelpers.getField(AdsModule.getInstance().getPreInterstitialPreLayer(), "mPreInterstitialPopUp");
        assertTrue(preLayer.isShowing());

        closeAd();
        assertTrue(NativeCalls.calls.contains("callBackAdFinished"));
        assertFalse(preLayer.isShowing());
    }

    @Test
    public void noInterstitialLoadedStillFinishes() {
        AppHost.startWithRemoteConfig("{\"fake_no_fill_main_interstitial\": true}").gameLoaded();

        AdsModule.showFullScreenAdPopup(false);
        AppHost.idle(400);
        // Passing the whole log as the message shows every ad line if the assertion fails.
        assertFalse(adsLog().toString(), logged("show "));
        // With nothing loaded, the game still gets exactly one callBackAdFinished and nothing
        // else, so it never waits on an ad.
        assertEquals(List.of("callBackAdFinished"), NativeCalls.calls);
    }

    @Test
    public void exitInterstitialShowsWhenOnAndFinishesWhenOff() {
        AppHost.startWithRemoteConfig("{\"show_interstitial_on_exit_game\": true}").gameLoaded();
        AdsModule.showExitFullScreenAdPopup();
        AppHost.idle(0);
        assertTrue(logged("show InterstitialAd placeholder-admob-interstitial-exit"));

        ShadowLog.clear();
        // Clearing stored preferences between the two launches keeps the second one, which has no
        // remote file, from seeing the first run's exit switch.
        SharedPreferncesManager.getInstance().edit().clear().commit();
        AppHost.start().gameLoaded();
        AdsModule.showExitFullScreenAdPopup();
        AppHost.idle(400);
        assertFalse(adsLog().toString(), logged("show "));
        assertEquals(List.of("callBackAdFinished"), NativeCalls.calls);
    }

    @Test
    public void staticInterstitialShowsWithoutTakingTheMainOne() {
        AppHost.startWithRemoteConfig("{\"show_static_inter\": true}").gameLoaded();

        // The static interstitial shows, while the main selected one stays loaded afterwards, so
        // it was not spent.
        AdsModule.showFullScreenAdPopup(true);
        AppHost.idle(0);
        assertTrue(adsLog().toString(), logged("show InterstitialAd"));
        assertTrue(AdsModule.getInstance().getSelectedInterstitial().isLoaded());
        closeAd();
        assertTrue(NativeCalls.calls.contains("callBackAdFinished"));
    }

    @Test
    public void rewardedVideoRewardsAndReportsAvailability() {
        AppHost.start().gameLoaded();
        assertTrue(AdsModule.hasVideoAd());

        // The zone set beforehand comes back in callBackVideoFinished, with isSkipped false after
        // a reward was earned.
        AdsModule.setVideoZone("shop");
        AdsModule.showVideo("shop");
        AppHost.idle(0);
        assertTrue(logged("reward earned placeholder-admob-rewarded-video"));
        closeAd();

        assertTrue(NativeCalls.calls.toString(), NativeCalls.calls.contains("callBackVideoFinished[shop, false]"));
        // After the video closes, the game is told a video is available again.
        assertTrue(NativeCalls.calls.toString(), NativeCalls.calls.contains("callBackVideoAvailable[true]"));
    }

    @Test
    public void videoLoadedBeforeTheGameIsToldOnceItLoads() {
        AppHost.start();
        assertTrue(AdsModule.hasVideoAd());
        // A video that loads before the game does is not reported yet; the report arrives exactly
        // once after onCocos2dxLoaded and the 200 ms delay.
        assertEquals(List.of(), NativeCalls.calls);

        BubbleShooterOriginal.onCocos2dxLoaded();
        AppHost.idle(200);
        assertEquals(List.of("callBackVideoAvailable[true]"), NativeCalls.calls);
    }

    @Test
    public void videoDestroyedWithTheActivityLoadsAgain() {
        AppHost app = AppHost.start();
        IRewardedVideoInterface video = ReflectionHelpers.getField(AdsModule.getInstance(), "mSelectedRV");
        assertTrue(video.isLoaded());

        // After the activity is destroyed, calling load on the same rewarded-video object must log
        // a fresh load and end up loaded; clearing the log first hides the load made at start.
        app.controller.pause().stop().destroy();
        ShadowLog.clear();
        video.load();
        AppHost.idle(0);
        assertTrue(adsLog().toString(), logged("load placeholder-admob-rewarded-video "));
        assertTrue(video.isLoaded());
    }

    @Test
    public void noVideoLoadedFinishesSkipped() {
        // Both the rewarded video and the rewarded interstitial are made to fail to fill, so no
        // video source is left.
        AppHost.startWithRemoteConfig("{\"fake_no_fill_for_rv\": true, \"fake_no_fill_rewarded_inter\": true}").gameLoaded();
        assertFalse(AdsModule.hasVideoAd());

        AdsModule.showVideo("shop");
        AppHost.idle(400);
        // The single callback reports the video as skipped, so the game can end its video flow.
        assertEquals(List.of("callBackVideoFinished[shop, true]"), NativeCalls.calls);
    }

    @Test
    public void bannerShowsAtBottomAndIsRemoved() {
        // The remote value adds 20 percent to the banner height, for example a 50 px banner gives
        // (int) (50 * 1.2f) = 60.
        AppHost.startWithRemoteConfig("{\"percent_of_banner_height_to_add\": 20}");

        AdsModule.showAdPopup();
        AppHost.idle(0);
        IBannerInterface selected = ReflectionHelpers.getField(AdsModule.getInstance(), "mSelectedBanner");
        AdView banner = ReflectionHelpers.getField(selected, "mBanner");
        assertTrue(banner.isShown());
        assertTrue(selected.getHeight() > 0);
        assertEquals((int) (selected.getHeight() * 1.2f), AdsModule.getBannerHeight());

        // removeAds must take the banner off screen.
        AdsModule.removeAds();
        AppHost.idle(0);
        assertFalse(banner.isShown());
    }

    @Test
    public void appOpenAdShowsOnReturnToForegroundAndHoldsInterstitialsBack() {
        AppHost app = AppHost.start().gameLoaded();

        // An 800 ms idle outlasts the process lifecycle's 700 ms delay before it reports pause and
        // stop, so the restart counts as a return to the foreground.
        app.controller.pause().stop();
        AppHost.idle(800);
        ShadowLog.clear();
        app.controller.start().resume();
        AppHost.idle(100);
        assertTrue(adsLog().toString(), logged("show AppOpenAd placeholder-admob-app-open"));

        // While the app-open ad is up, the interstitial request is turned down but still answered
        // with callBackAdFinished.
        AdsModule.showFullScreenAdPopup();
        AppHost.idle(400);
        assertFalse(logged("show InterstitialAd"));
        assertTrue(NativeCalls.calls.contains("callBackAdFinished"));
    }

    @Test
    public void appOpenAdOnLaunchShowsOnceItLoads() {
        // The launch app-open ad is switched on from session 1, and a second of idle gives it time
        // to load and then show.
        AppHost.startWithRemoteConfig("{\"should_show_ap_open_on_launch\": true, \"first_session_to_show_app_open_on_launch\": 1}");
        AppHost.idle(1000);
        assertTrue(adsLog().toString(), logged("show AppOpenAd placeholder-admob-app-open"));
    }

    @Test
    public void appOpenAdThatFailsToShowIsReplaced() {
        AppHost.start().gameLoaded();
        AdMobAppOpenManager appOpen = ReflectionHelpers.getField(AdsModule.getInstance(), "mAdsOpenManager");
        FullScreenAd ad = ReflectionHelpers.getField(appOpen, "mAppOpenAd");

        // The second show of the same ad fails.
        appOpen.showAd();
        appOpen.showAd();
        AppHost.idle(100);
        // After the failed show, a new ad object replaces the captured one, so an ad is available
        // again.
        assertTrue(appOpen.isAdAvailable());
        assertNotSame(ad, ReflectionHelpers.getField(appOpen, "mAppOpenAd"));
    }

    @Test
    public void consentFormsAndPrivacyChoicesReachRequestsAndGame() {
        AppHost.start().gameLoaded();

        AdsModule.showAdmobConsentFormOnStart();
        AdsModule.showAdmobConsentForm();
        AppHost.idle(0);
        // The consent SDK logs under its own tag; neither a required form nor the privacy options
        // request may block the game.
        List<String> consentLog = ShadowLog.getLogsForTag("UserMessagingPlatform").stream().map(item -> item.msg).collect(Collectors.toList());
        assertTrue(consentLog.contains("consent form not required"));
        assertTrue(consentLog.contains("privacy options form requested"));

        // With non-personalized ads on, the reload after the interstitial closes carries npa=1 in
        // its AdMob adapter extras.
        AdsModule.setUseNonPersonalizedAds(true);
        AdsModule.showFullScreenAdPopup();
        AppHost.idle(0);
        closeAd();
        assertTrue(adsLog().toString(), logged("load placeholder-admob-interstitial AdRequest AdMobAdapter{npa=1;}"));

        // Setting the EEA location both informs the game natively and persists the flag in
        // preferences.
        AdsModule.setLocationToEEA(true);
        assertTrue(NativeCalls.calls.contains("setUserInEea[true]"));
        assertTrue(SharedPreferncesManager.getBool(AdsModule.KEY_TAG_FOR_IS_LOCATION_IN_EAA, false));
    }

    @Test
    public void lifecycleIsForwardedAndNativeAdResultsFinish() {
        AppHost app = AppHost.start().gameLoaded();

        AdsModule.setMobileAdsMute(true);
        // Muting is expected to log an app volume of 0.0.
        assertTrue(logged("app volume 0.0"));

        app.controller.pause();
        // The activity's pause must be forwarded to IronSource.
        assertTrue(ShadowLog.getLogsForTag("IronSource").stream().anyMatch(item -> item.msg.startsWith("onPause")));
        app.controller.resume();

        android.content.Intent nativeAd = new android.content.Intent("native.interstitial");
        // A RESULT_OK for the native-interstitial request code, even with no data, must end in
        // exactly one callBackAdFinished.
        app.activity.startActivityForResult(nativeAd, AdsModule.ACTIVITY_NATIVE_INTERSTITIAL_REUEST_CODE);
        shadowOf(app.activity).receiveResult(nativeAd, android.app.Activity.RESULT_OK, null);
        AppHost.idle(200);
        assertEquals(List.of("callBackAdFinished"), NativeCalls.calls);
    }

    @Test
    public void expiredAdReloadsOnResume() throws InterruptedException {
        // With expiration on and a limit of zero minutes, any loaded ad is expired; the 5 ms sleep
        // puts the load time strictly in the past.
        AppHost app = AppHost.startWithRemoteConfig("{\"expiration_time_for_interstitials_minutes\": 0,"
                + " \"expiration_for_interstitials_active\": true}");
        Thread.sleep(5);
        ShadowLog.clear();

        // A pause and resume is enough to trigger the reload of the expired interstitial.
        app.controller.pause().resume();
        AppHost.idle(0);
        assertTrue(adsLog().toString(), logged("load placeholder-admob-interstitial "));
    }

    @Test
    public void premiumUserGetsNoInterstitialOrBannerButStillVideo() {
        AppHost.start().gameLoaded();
        AdsModule.updateIsPremium(true);

        AdsModule.showFullScreenAdPopup();
        AdsModule.showAdPopup();
        AppHost.idle(400);
        assertFalse(logged("show "));
        // A premium user gets a banner height of 0, and the interstitial request still finishes
        // for the game.
        assertEquals(0, AdsModule.getBannerHeight());
        assertEquals(List.of("callBackAdFinished"), NativeCalls.calls);

        AdsModule.showVideo("shop");
        AppHost.idle(0);
        // Rewarded video is not blocked for premium users.
        assertTrue(logged("show RewardedAd"));
    }

    @Test
    public void fillRateIsCountedAndReported() {
        // The reporting switch is read once a session, from what the last session stored.
        AppHost.startWithRemoteConfig("{\"real_fill_rate_reporting_firebase\": true, \"fake_no_fill_main_interstitial\": true}");
        // This second start is the session that reads the stored switch and counts fill results.
        AppHost.start().gameLoaded();

        AdsModule.showFullScreenAdPopup();
        AdsModule.showVideo("shop");
        AppHost.idle(0);
        closeAd();

        ShadowLog.clear();
        // The next start reports the previous session's counts as a single ads_fill event, here
        // one failed interstitial show and one rewarded video show.
        AppHost.start();
        List<String> events = ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(item -> item.msg)
                .filter(line -> line.startsWith("event ads_fill")).collect(Collectors.toList());
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).contains("spk_interstitial_failed_showed=1"));
        assertTrue(events.get(0), events.get(0).contains("spk_rewarded_video_showed=1"));
    }

    @Test
    public void offlineAdCountersGoOnFromTheStoredCounts() {
        AppHost.start();
        // Each new AdsMetaData continues from the stored count, so two instances that each add one
        // reach 2.
        new AdsMetaData().increaseBannersLoaded();

        new AdsMetaData().increaseBannersLoaded();
        assertEquals(2, SharedPreferncesManager.getInt(AdsMetaData.OFFLINE_BANNERS_LOADED, 0));
    }

    /**
     * Builds a promotional ad with only the three fields the carousel filter checks.
     */
    private static PromotionalAd promo(String image, String storeId, String link) {
        PromotionalAd ad = new PromotionalAd();
        ad.ad_image = image;
        ad.store_id = storeId;
        ad.link = link;
        return ad;
    }

    @Test
    public void carouselDropsAdsWithoutImageStoreIdOrLinkOrForThisApp() {
        PromotionalAd good = promo("img.png", "other.game", "https://example.org/other");
        // Each bad entry lacks one thing: a null image, a store id equal to this app's package, an
        // empty link, or a null store id.
        List<PromotionalAd> ads = Arrays.asList(good, promo(null, "other.game", "https://example.org/a"),
                promo("img.png", "pop.ball.laser", "https://example.org/b"), promo("img.png", "other.game", ""),
                promo("img.png", null, "https://example.org/c"));

        assertEquals(List.of(good), CarouselAdsManger.removeCorruptedPromotionalAds(RuntimeEnvironment.getApplication(), ads));
        // The filter returns a new list and leaves the input with all five entries.
        assertEquals(5, ads.size());
        assertTrue(CarouselAdsManger.isListOfPromotionalAdsValid(List.of(good)));
        // An empty list and null are both invalid.
        assertFalse(CarouselAdsManger.isListOfPromotionalAdsValid(new ArrayList<>()));
        assertFalse(CarouselAdsManger.isListOfPromotionalAdsValid(null));
    }
}
