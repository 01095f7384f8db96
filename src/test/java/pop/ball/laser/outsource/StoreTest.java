/*
 * Tests the in-app purchase bridge against a billing client whose product catalog comes from a
 * JSON file named by a system property. Each test writes that catalog, starts the app, drives Buy
 * or RestorePurchases and idles. It then compares NativeCalls with the callback strings it
 * expects. Paid purchases are seeded with BillingClient.recordPaidPurchase; without one, a listed
 * item's buy ends in CANCEL. AppsFlyer validation needs both a dev key and a remote config flag,
 * and the dev key is cleared after every test.
 */
package pop.ball.laser.outsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.appsflyer.AppsFlyerLib;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import pop.ball.laser.analytics.AppsFlyerAnalytics;
import pop.ball.laser.main.AppHost;
import pop.ball.laser.main.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private static final String MINI_PACK = "mini_coin_pack_android";

    @Before
    public void catalog() throws IOException {
        // The temporary file lists two products with euro prices. It is deleted when the JVM
        // exits.
        File file = File.createTempFile("catalog", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("{\"" + MINI_PACK + "\": {\"price\": \"€0.99\", \"currency\": \"EUR\"},"
                + " \"noads.bundle.premium\": {\"price\": \"€2.99\", \"currency\": \"EUR\"}}").getBytes(StandardCharsets.UTF_8));
        // Runs before each test body starts the app, so the catalog path is already set when the
        // app first uses billing.
        System.setProperty(BillingClient.CATALOG_FILE_PROPERTY, file.getPath());
    }

    @After
    public void noCatalogNoAppsFlyer() {
        System.clearProperty(BillingClient.CATALOG_FILE_PROPERTY);
        // The analytics object from getInstance outlives a single test, so the dev key one test
        // sets is cleared here.
        ReflectionHelpers.setField(AppsFlyerAnalytics.getInstance(), "mDevKey", null);
    }

    /**
     * Rebuilds the text ShadowInAppPurchases records for a purchase, with the token and the first
     * SKU as payload. For the mini pack that is callBackOnPurchase[MINI_COIN_PACK, SUCCESS, token,
     * mini_coin_pack_android].
     */
    private static String purchaseCallback(int itemId, int status, Purchase purchase) {
        return "callBackOnPurchase[" + itemId + ", " + status + ", " + purchase.getPurchaseToken() + ", " + purchase.getSkus().get(0) + "]";
    }

    /**
     * A failure carries item 0 with an empty token and payload, which Arrays.toString prints as ",
     * , ]".
     */
    private static String failure(int status) {
        return "callBackOnPurchase[0, " + status + ", , ]";
    }

    @Test
    public void listedProductPriceAndCurrencyReachTheGame() {
        AppHost.start();

        assertEquals("€0.99", InAppPurchases.GetLocalePrice(InAppPurchases.MINI_COIN_PACK));
        assertEquals("€0.99", InAppPurchases.GetLocalePriceBySku(MINI_PACK));
        assertEquals("EUR", InAppPurchases.GetCurrency());
        // The XL pack is missing from the catalog, so its price falls back to the text BUY.
        assertEquals("BUY", InAppPurchases.GetLocalePrice(InAppPurchases.XL_COIN_PACK));
        assertEquals(3000, InAppPurchases.GetStPackCoinsAmount());
    }

    @Test
    public void buyingThroughTheUnpaidStoreCancels() {
        AppHost.start().gameLoaded();

        // The mini pack is listed but no paid purchase was recorded, so the flow reports CANCEL
        // with item 0.
        InAppPurchases.Buy(InAppPurchases.MINI_COIN_PACK);
        AppHost.idle(200);
        assertEquals(List.of(failure(InAppPurchases.RESPONSE_TO_CPP.CANCEL)), NativeCalls.calls);
    }

    @Test
    public void buyingAnUnlistedItemFails() {
        AppHost.start().gameLoaded();

        // An item absent from the catalog reports FAILER rather than CANCEL.
        InAppPurchases.Buy(InAppPurchases.XL_COIN_PACK);
        AppHost.idle(200);
        assertEquals(List.of(failure(InAppPurchases.RESPONSE_TO_CPP.FAILER)), NativeCalls.calls);
    }

    @Test
    public void paidPurchaseSucceedsAndIsConsumed() {
        AppHost.start().gameLoaded();
        // Seeds an owned purchase before the buy, so the store answers this flow as paid.
        Purchase paid = BillingClient.recordPaidPurchase(MINI_PACK);

        InAppPurchases.Buy(InAppPurchases.MINI_COIN_PACK);
        AppHost.idle(200);
        assertEquals(List.of(purchaseCallback(InAppPurchases.MINI_COIN_PACK, InAppPurchases.RESPONSE_TO_CPP.SUCCESS, paid)), NativeCalls.calls);

        NativeCalls.calls.clear();
        // The bought pack has been consumed, so a restore finds nothing and reports
        // RESTORE_FAILED. The assertion message says why.
        InAppPurchases.RestorePurchases();
        AppHost.idle(200);
        assertEquals("consumed", List.of(failure(InAppPurchases.RESPONSE_TO_CPP.RESTORE_FAILED)), NativeCalls.calls);
    }

    @Test
    public void appsFlyerValidationComesBeforeSuccess() {
        ReflectionHelpers.setField(AppsFlyerAnalytics.getInstance(), "mDevKey", "test-dev-key");
        // The validation flag comes from remote config, and the dev key set above must also be
        // present.
        AppHost.startWithRemoteConfig("{\"appsflyer_inapp_validation\": true}").gameLoaded();
        Purchase paid = BillingClient.recordPaidPurchase(MINI_PACK);

        InAppPurchases.Buy(InAppPurchases.MINI_COIN_PACK);
        AppHost.idle(200);
        // With validation on, the success callback waits for AppsFlyer's answer, so nothing
        // reaches the game yet.
        assertTrue(NativeCalls.calls.toString(), NativeCalls.calls.isEmpty());

        // A positive validation answer releases the held success callback to the game.
        AppsFlyerLib.getInstance().answerPendingValidation(true);
        AppHost.idle(200);
        assertEquals(List.of(purchaseCallback(InAppPurchases.MINI_COIN_PACK, InAppPurchases.RESPONSE_TO_CPP.SUCCESS, paid)), NativeCalls.calls);
    }

    @Test
    public void restoreAnswersEachOwnedPurchaseOrFails() {
        AppHost.start().gameLoaded();
        InAppPurchases.RestorePurchases();
        AppHost.idle(200);
        // Restoring with no owned purchases gives one RESTORE_FAILED callback.
        assertEquals(List.of(failure(InAppPurchases.RESPONSE_TO_CPP.RESTORE_FAILED)), NativeCalls.calls);

        NativeCalls.calls.clear();
        Purchase pack = BillingClient.recordPaidPurchase(MINI_PACK);
        Purchase noAds = BillingClient.recordPaidPurchase("noads.bundle.premium");
        InAppPurchases.RestorePurchases();
        AppHost.idle(200);
        // Each owned purchase gets its own RESTORE_SUCCEED callback. The order is not checked,
        // hence contains.
        assertEquals(2, NativeCalls.calls.size());
        assertTrue(NativeCalls.calls.contains(purchaseCallback(InAppPurchases.MINI_COIN_PACK, InAppPurchases.RESPONSE_TO_CPP.RESTORE_SUCCEED, pack)));
        // The noads SKU maps back to NO_ADS_ID.
        assertTrue(NativeCalls.calls.contains(purchaseCallback(InAppPurchases.NO_ADS_ID, InAppPurchases.RESPONSE_TO_CPP.RESTORE_SUCCEED, noAds)));
    }

    @Test
    public void leavingDuringALaunchedFlowCancels() {
        AppHost app = AppHost.start().gameLoaded();

        InAppPurchases.Buy(InAppPurchases.MINI_COIN_PACK);
        // Pausing and stopping the activity while the buy flow is launched clears
        // needToResponseToCpp at once. After 120 ms of idling, the game receives CANCEL.
        app.controller.pause().stop();
        assertFalse(InAppPurchases.needToResponseToCpp.get());
        AppHost.idle(120);
        assertEquals(failure(InAppPurchases.RESPONSE_TO_CPP.CANCEL), NativeCalls.calls.get(0));
    }
}
