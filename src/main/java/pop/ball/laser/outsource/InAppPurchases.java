/*
 * Wraps the Play Billing client so a game can sell and restore in-app items and report each result
 * to native code. The constructor fills the item-id-to-product map and product list, builds the
 * purchase listener, then connects the client. Once connected, the client loads product details
 * into a shared static list that price lookups and Buy read. A purchase goes from Buy through
 * launchThePurchaseFlow, the updated-purchases listener and verifyPurchase, which consumes it, to
 * handlePurchaseResponse; that ends in purchaseCallBackToCpp, which queues callBackOnPurchase. All
 * state is static, so the constructor must run before the static entry points are used.
 */
package pop.ball.laser.outsource;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import pop.ball.laser.R;
import pop.ball.laser.analytics.AppsFlyerAnalytics;
import pop.ball.laser.main.BubbleShooterOriginal;
import pop.ball.laser.tools.NativeMethodsExecutorManager;

public class InAppPurchases {
    public static final String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjVnpIHAVGVaZZDMPDkawe07piJiqcqEYSvJkRUy/a8wkLRO/ZjJVrHmqJcQZ0DSzKVU3fAK3Hra5rCXOzpEtAhaFDsFXvMO6aiymxXigrAMdyiOK4Nx8mM7skngI6RMLHxssW9odPNLdwZU1IK4FpVJ8gUKBgIIyI85uI0pwVGSApEeiSO9B8At4IjYzA1tm66B8I8HmWqG6R/PPWNEeCyV660CfbdWwsmbNuZF7TFtGRkEl2EQ1Mf4po130hfez/FWuZ5sn4R95F+VYSC/CNyBfUiqAeEssrsYkr/efqYDNI4Z0BmB7Q6sFLp9LVBH+SYthggi5f/MizF5txF3MJwIDAQAB";
    /**
     * Created only in initBillingClient, so it is null until the constructor runs;
     * RestorePurchases checks for that, while launchThePurchaseFlow relies on clientIsConnected
     * instead.
     */
    static private BillingClient billingClient;
    /**
     * Maps game item ids to store product ids. getItemIdByItemName does the reverse by a linear
     * scan, and an id with no entry makes getItemName return null.
     */
    public static  ConcurrentHashMap<Integer, String> items;

    /**
     * These four values are read from BubbleShooterOriginal._activity's resources when the class
     * is initialised, so that activity must already be set before any member here is touched. The
     * discount id becomes the product for item 17.
     */
    public static  String starter_pack_discount_id = BubbleShooterOriginal._activity.getResources().getString(R.string.starter_pack_discount_id);
    public static  Integer starter_pack_coins_amount = BubbleShooterOriginal._activity.getResources().getInteger(R.integer.starter_pack_coins_amount);
    public static  Integer starter_pack_discount_percentage = BubbleShooterOriginal._activity.getResources().getInteger(R.integer.starter_pack_discount_percentage);
    public static  Integer starter_pack_timing =  BubbleShooterOriginal._activity.getResources().getInteger(R.integer.starter_pack_timing);

    /**
     * Prefix for item 10's product id, which becomes "bundle30coins".
     */
    private static String bundleId = "bundle";
    /**
     * Only NO_ADS_ID and ids 48 to 59 get products in initStractures. For the other ids here,
     * getItemName returns null, so getSkuDetailsByItemId finds no match and Buy reports FAILER.
     */
    public static final Integer NO_ADS_ID = 22;
    public static final Integer CHALLENGE_XSMALL = 36;
    public static final Integer CHALLENGE_SMALL = 37;
    public static final Integer CHALLENGE_BIG = 38;
    public static final Integer CHALLENGE_XBIG = 39;
    public static final Integer CLAS_EXTRA_MOVES = 27;
    public static final Integer ARCEDXTRAMOVES = 40;

    public static final Integer BEGINNER_BUNDLE = 48;
    public static final Integer SHOOTER_BUNDLE = 49;
    public static final Integer SUPER_BUNDLE = 50;
    public static final Integer MEGA_BUNDLE = 51;
    public static final Integer GIANT_BUNDLE = 52;
    public static final Integer LEGEND_BUNDLE = 53;
    public static final Integer MINI_COIN_PACK = 54;
    public static final Integer SMALL_COIN_PACK = 55;
    public static final Integer MEDIUM_COIN_PACK = 56;
    public static final Integer LARGE_COIN_PACK = 57;
    public static final Integer HUGE_COIN_PACK = 58;
    public static final Integer XL_COIN_PACK = 59;

    public static AppsFlyerAnalytics _AppsFlyerAnalytics = null;
    public static Activity _activity = null;
    /**
     * Set by the connection listener: true after a successful setup, false after a disconnect.
     */
    public static Boolean clientIsConnected = false;
    /**
     * Starts empty in initStractures and is appended to when the product-detail query answers, so
     * price lookups return "BUY" until then.
     */
    static List<SkuDetails> skuDetailsList = null;
    private static String currencyCode = "";
    /**
     * True only between a successful launchBillingFlow and the next callback to native code, so
     * onStop can report a cancel for a flow that got no answer.
     */
    public static AtomicBoolean needToResponseToCpp = new AtomicBoolean(false);
    private static final Object lockCppCallBacks = new Object();
    /**
     * The first product of the most recent purchase seen by the listener. RestorePurchases(false)
     * restores only this product, and RestorePurchases(true) clears it.
     */
    private static String lastPurchaseSKU = "";
    /**
     * Counts restore items still in play. Only failed or non-purchased items decrement it, and
     * reaching zero reports RESTORE_FAILED once.
     */
    private static int restoreItemsAmount = 0;
    private PurchasesUpdatedListener purchasesUpdatedListener;
    List<String> skuList = null;


    /**
     * Order matters: the listener must exist before initBillingClient hands it to the builder.
     * skuList must also be filled before the connection succeeds and loadProducts reads it.
     */
    public InAppPurchases( Activity activity) {
        _activity = activity;
        initAppsflyerForBilling();
        initStractures();
        initPurchasesUpdatedListener();
        initBillingClient();
    }


    public static void Buy(final int itemId) {
        // The flow is launched on the UI thread. If product details are not loaded yet, the lookup
        // gives null and launchThePurchaseFlow reports FAILER.
        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                launchThePurchaseFlow(getSkuDetailsByItemId(itemId));
            }
        });
    }

    public static String GetCurrency() {
        return currencyCode;
    }

    public static String GetLocalePrice(int itemId) {
        // Returns the store's formatted local price, or "BUY" when details are not loaded or the
        // id has no product.
        SkuDetails sku = getSkuDetailsByItemId(itemId);
        if (sku != null) {
            return sku.getPrice();
        } else {
            return "BUY";
        }
    }

    public static String GetLocalePriceBySku(String sku) {

        // skuDetailsList is null until the constructor has run, so this needs an initialised
        // instance. A product with no details yields "BUY".
        for (SkuDetails s : skuDetailsList) {
            if (s != null) {
                if (s.getSku().equals(sku)) {
                    return s.getPrice();
                }
            }
        }
        return "BUY";
    }

    public static int GetStPackCoinsAmount() {
        return starter_pack_coins_amount;
    }

    public static int GetStPackPercentage() {
        return starter_pack_discount_percentage;
    }

    public static int GetStPackTiming() {
        return starter_pack_timing;
    }



    public static void RestorePurchases() {
        // true clears lastPurchaseSKU, so every owned product is restored.
        RestorePurchases(true);
    }


    private static int getItemIdByItemName(String itemName) {
        // For example, "mega_bundle_android" returns 51, and an unknown product returns -1, which
        // is then sent to native code as the item id.
        for (int item : items.keySet()) {
            if (items.get(item).equals(itemName))
                return item;
        }
        return -1;
    }


    private static String getItemName(int item) {
        return items.get(item);
    }


    private static SkuDetails getSkuDetailsByItemId(int itemId) {

        // Returns null both while the list is empty and when no loaded product matches the item's
        // product id.
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            String itemName = getItemName(itemId);
            for (SkuDetails s : skuDetailsList) {
                if (s.getSku().equals(itemName)) return s;
            }
        }

        return null;
    }


    public static void handlePurchaseResponse(int responseCode, int flowType, Purchase purchase, Purchase restorePurchase) {
        // Central dispatcher: flowType names the stage that produced responseCode. purchase is
        // used by the verify stages and restorePurchase by the restore stage, and most failures
        // end in one callback to native code.
        switch (flowType) {
            case FLOW_TYPE.RESTORE_PURCHASE: {
                // OK reports RESTORE_SUCCEED for that one item. DEVELOPER_ERROR is the code this
                // class itself uses to say that a restore produced nothing, and it maps to
                // RESTORE_FAILED. Other codes are only logged.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    Logger.logmsg("INAPP->RESTORE_PURCHASE", "OK");
                    onPurchaseSuccessAfterVerify(null, restorePurchase);
                } else if (responseCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
                    Logger.logmsg("INAPP->RESTORE_PURCHASE", "FAILER");
                    purchaseCallBackToCpp(0, RESPONSE_TO_CPP.RESTORE_FAILED, "", "");
                } else {
                    Logger.logmsg("INAPP->RESTORE_PURCHASE", "NOT OK");
                }
                break;
            }

            case FLOW_TYPE.APPSFLYER_VERIFY: {
                // Outcome of AppsFlyer validation: OK completes the purchase as a success, and
                // anything else reports FAILER.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    Logger.logmsg("INAPP->APPSFLYER_VERIFY", "OK");
                    onPurchaseSuccessAfterVerify(purchase, null);
                } else {
                    Logger.logmsg("INAPP->APPSFLYER_VERIFY", "NOT VERIFY");
                    purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                }
                break;
            }
            case FLOW_TYPE.VERIFIY_PURCHASE: {
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    Logger.logmsg("INAPP->VERIFIY_PURCHASE", "OK");
                    //if flag for appsflyer is false - we are finishing flow on verifyPurchase
                    if (_AppsFlyerAnalytics.isEnabled() && RemoteConfigManger.getInstance().isAppsFlyerInAppValidationActive()) {
                        AppsFlyerAnalytics.verifyDeveloperPayloadByApsFlayer(purchase);

                    } else {
                        onPurchaseSuccessAfterVerify(purchase, null);
                    }

                } else {
                    Logger.logmsg("INAPP->VERIFIY_PURCHASE", "NOT VERIFY");
                    purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                }
                break;
            }
            case FLOW_TYPE.LAUNCHING_BILLING: {
                // A failed launch answers native code at once. A successful one only sets the
                // pending flag, because the real outcome arrives later through the purchase
                // listener.
                if (responseCode != BillingClient.BillingResponseCode.OK) {
                    Logger.logmsg("INAPP->LAUNCHING_BILLING", "FAILER");
                    purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                } else {
                    needToResponseToCpp.set(true);
                    Logger.logmsg("INAPP->LAUNCHING_BILLING", "OK");
                }
                break;
            }
            case FLOW_TYPE.PURCHASE_CALLBACK: {
                switch (responseCode) {
                    // OK only logs, since the listener verifies each purchase next and that step
                    // sends the callback.
                    case BillingClient.BillingResponseCode.OK: {
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "OK");

                        break;
                    }
                    case BillingClient.BillingResponseCode.DEVELOPER_ERROR: {
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "DEVELOPER_ERROR");
                        purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                        break;
                    }
                    case BillingClient.BillingResponseCode.ERROR: {
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "ERROR");
                        purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                        break;
                    }
                    case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED: {
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "FEATURE_NOT_SUPPORTED");
                        purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                        break;
                    }
                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED: {
                        // No failure is sent here. Instead the owned item is restored, and that
                        // restore's RESTORE_SUCCEED or RESTORE_FAILED answers native code.
                        needToResponseToCpp.set(false);
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "ITEM_ALREADY_OWNED");
                        RestorePurchases(false);
                        break;
                    }
                    case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE: {
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "ITEM_UNAVAILABLE");
                        purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                        break;
                    }
                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE: {
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "BILLING_UNAVAILABLE");
                        purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                        break;
                    }
                    case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE: {
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "SERVICE_UNAVAILABLE");
                        purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                        break;
                    }
                    case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED: {
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "SERVICE_DISCONNECTED");
                        purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                        break;
                    }
                    case BillingClient.BillingResponseCode.USER_CANCELED: {
                        // Cancelling is the one error code that maps to CANCEL rather than FAILER.
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "USER_CANCELED");
                        purchaseCallBackToCpp(0, RESPONSE_TO_CPP.CANCEL, "", "");
                        break;
                    }
                    case BillingClient.BillingResponseCode.SERVICE_TIMEOUT: {
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "SERVICE_TIMEOUT");
                        purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                        break;
                    }
                    // Any unlisted response code also reports FAILER.
                    default: {
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "default");
                        purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                    }

                }
                break;
            }


        }
    }
    public @interface FLOW_TYPE {
        /**
         * Plain int constants used as switch labels; these are not real annotation members.
         */
        int LAUNCHING_BILLING = 0;
        int PURCHASE_CALLBACK = 1;
        int VERIFIY_PURCHASE = 2;
        int APPSFLYER_VERIFY = 3;
        int RESTORE_PURCHASE = 4;

    }
    // call backs to cpp side
    public @interface RESPONSE_TO_CPP
    {
        /**
         * Status values passed to callBackOnPurchase; getStatusAsStr turns them into text for logs
         * only.
         */
        int FAILER = 1;
        int CANCEL = 2;
        int SUCCESS = 3;
        int RESTORE_SUCCEED = 4;
        int RESTORE_FAILED = 5;
    }

    /**
     * Any value outside 1 to 5 logs as "ERROR".
     */
    static String getStatusAsStr(int status )
    {
        switch (status)
        {
            case RESPONSE_TO_CPP.FAILER :
                return  "FAILER";
            case RESPONSE_TO_CPP.CANCEL:
                return  "CANCEL";
            case RESPONSE_TO_CPP.SUCCESS :
                return  "SUCCESS";
            case RESPONSE_TO_CPP.RESTORE_SUCCEED:
                return  "RESTORE_SUCCEED";
            case RESPONSE_TO_CPP.RESTORE_FAILED:
                return  "RESTORE_FAILED";
            default:
                return  "ERROR";
        }
    }

    private void initAppsflyerForBilling() {
        // The validation callback is registered only when AppsFlyer is enabled, which matches the
        // check in the VERIFIY_PURCHASE case.
        _AppsFlyerAnalytics = AppsFlyerAnalytics.getInstance();
        if (_AppsFlyerAnalytics.isEnabled()) {
            _AppsFlyerAnalytics.checkAppsflyerValidationCallBack();
        }

    }

    private void initBillingClient() {
        // Pending purchases must be enabled for this builder. The listener passed in receives
        // every purchase outcome.
        billingClient = BillingClient.newBuilder(_activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup marks the client connected and loads products. On any
                // other result the flag stays false, so launches report FAILER and restores return
                // early.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    clientIsConnected = true;
                    Logger.logmsg("INAPP->onBillingServiceDisconnected", "clientIsConnected = true");
                    loadProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                clientIsConnected = false;
            }
        });

    }
    private void initPurchasesUpdatedListener() {
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // Three cases. OK with a list logs once and then verifies each purchase. A non-OK
                // code with a list reports that code once per purchase. A null list reports the
                // code once; for example, a user cancel with no list gives a CANCEL callback.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    Logger.logmsg("INAPP->LAUNCHING_BILLING", "initPurchasesUpdatedListener- BillingClient.BillingResponseCode.OK");
                    handlePurchaseResponse(BillingClient.BillingResponseCode.OK, FLOW_TYPE.PURCHASE_CALLBACK, null, null);

                    for (Purchase p : purchases) {
                        // Overwritten on each pass, so with several purchases the last one is kept
                        // for a later ITEM_ALREADY_OWNED restore.
                        lastPurchaseSKU = p.getSkus().get(0);
                        Logger.logmsg("INAPP->LAUNCHING_BILLING", "initPurchasesUpdatedListener- BillingClient.BillingResponseCode.OK");
                        verifyPurchase(p, null);
                    }
                } else if (purchases != null) {
                    Logger.logmsg("INAPP->LAUNCHING_BILLING", "initPurchasesUpdatedListener- purchases != null");
                    for (Purchase p : purchases) {
                        lastPurchaseSKU = p.getSkus().get(0);
                        handlePurchaseResponse(billingResult.getResponseCode(), FLOW_TYPE.PURCHASE_CALLBACK, p, null);
                    }
                } else {
                    Logger.logmsg("INAPP->LAUNCHING_BILLING", "initPurchasesUpdatedListener- purchases == null");
                    handlePurchaseResponse(billingResult.getResponseCode(), FLOW_TYPE.PURCHASE_CALLBACK, null, null);

                }

            }
        };
    }
    private void initStractures() {

        // items and skuList hold the same 15 product ids. A product added to one but not the other
        // is either never loaded or never mapped to an item id.
        items = new ConcurrentHashMap<>();
        items.put(17, starter_pack_discount_id);
        items.put(10, bundleId + "30coins");
        items.put(NO_ADS_ID, "noads.bundle.premium");
        items.put(BEGINNER_BUNDLE, "beginners_bundle_android");
        items.put(SHOOTER_BUNDLE, "shooter_bundle_android");
        items.put(SUPER_BUNDLE, "super_bundle_android");
        items.put(MEGA_BUNDLE, "mega_bundle_android");
        items.put(GIANT_BUNDLE, "giant_bundle_android");
        items.put(LEGEND_BUNDLE, "legend_bundle_android");
        items.put(MINI_COIN_PACK, "mini_coin_pack_android");
        items.put(SMALL_COIN_PACK, "small_coin_pack_android");
        items.put(MEDIUM_COIN_PACK, "medium_coin_pack_android");
        items.put(LARGE_COIN_PACK, "large_coin_pack_android");
        items.put(HUGE_COIN_PACK, "huge_coin_pack_android");
        items.put(XL_COIN_PACK, "xl_coin_pack_android");


        skuList = new ArrayList<>();
        skuList.add(starter_pack_discount_id);
        skuList.add(bundleId + "30coins");
        skuList.add("noads.bundle.premium");
        skuList.add("beginners_bundle_android");
        skuList.add("shooter_bundle_android");
        skuList.add("super_bundle_android");
        skuList.add("mega_bundle_android");
        skuList.add("giant_bundle_android");
        skuList.add("legend_bundle_android");
        skuList.add("mini_coin_pack_android");
        skuList.add("small_coin_pack_android");
        skuList.add("medium_coin_pack_android");
        skuList.add("large_coin_pack_android");
        skuList.add("huge_coin_pack_android");
        skuList.add("xl_coin_pack_android");


        // Created empty rather than left null, so lookups before the query answers return null or
        // "BUY" instead of failing.
        skuDetailsList = new ArrayList<>();

    }

    public static void launchThePurchaseFlow(SkuDetails skuDetails) {
        // Missing details or a lost connection are reported as a launch ERROR, which sends FAILER
        // to native code.
        if (skuDetails == null || !clientIsConnected) {
            handlePurchaseResponse(BillingClient.BillingResponseCode.ERROR, FLOW_TYPE.LAUNCHING_BILLING, null, null);
            Logger.logmsg("INAPP->LAUNCHING_BILLING", "launchThePurchaseFlow-ERROR");
            return;
        }

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        CrossPromotion.nativeOpened();
        // Launch the billing flow
        BillingResult billingResult = billingClient.launchBillingFlow(_activity, billingFlowParams);
        Logger.logmsg("INAPP->LAUNCHING_BILLING", "launchThePurchaseFlow");
        // This result only says whether the billing screen opened; the purchase itself is reported
        // to purchasesUpdatedListener.
        handlePurchaseResponse(billingResult.getResponseCode(), FLOW_TYPE.LAUNCHING_BILLING, null, null);
    }
    private void loadProducts() {
        SkuDetailsParams.Builder buldSkuDetails = SkuDetailsParams.newBuilder();
        // Only one-time INAPP products are queried, using the ids collected in initStractures.
        buldSkuDetails
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP);

        if (billingClient != null) {
            billingClient.querySkuDetailsAsync(buldSkuDetails.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                    // An empty or failed answer leaves the list as it was. The currency is taken
                    // from the first returned product alone.
                    if (list != null && !list.isEmpty()) {
                        skuDetailsList.addAll(list);
                        InAppPurchases.currencyCode = list.get(0).getPriceCurrencyCode();
                    }
                }
            });
        }

    }


    // when purchase is finish send call back to cpp through this function
    static void onPurchaseSuccessAfterVerify(Purchase purchase, Purchase restorePurchase) {
        // A purchase takes precedence over a restore. The item id comes from the first product
        // through the reverse map, so an unmapped product reports -1.
        if (purchase != null) {
            purchaseCallBackToCpp(getItemIdByItemName(purchase.getSkus().get(0)), RESPONSE_TO_CPP.SUCCESS, purchase.getPurchaseToken(), purchase.getSkus().get(0));
        } else if (restorePurchase != null) {
            purchaseCallBackToCpp(getItemIdByItemName(restorePurchase.getSkus().get(0)), RESPONSE_TO_CPP.RESTORE_SUCCEED, restorePurchase.getPurchaseToken(), restorePurchase.getSkus().get(0));

        }
    }

    public static void onStop() {
        // compareAndSet sends at most one CANCEL per launch, and none if another callback has
        // already cleared the flag.
        if (needToResponseToCpp.compareAndSet(true, false)) {
            Logger.logmsg("INAPP->LAUNCHING_BILLING", "onStop");
            purchaseCallBackToCpp(0, RESPONSE_TO_CPP.CANCEL, "", "");
        }

    }

    // when purchase is finish send call back to cpp through this function
    static public void purchaseCallBackToCpp(final int productId, final int status, final String purchaseToken, final String payload) {
        // Holding the lock keeps the flag reset and the enqueue together, so concurrent callbacks
        // are queued one at a time. The native method is handed to NativeMethodsExecutorManager by
        // class name, method name and parameter types rather than called directly.
        synchronized (lockCppCallBacks) {
            needToResponseToCpp.set(false);

            Logger.logmsg("INAPP->purchaseCallBackToCpp ", "prod = " + productId + " status = " + getStatusAsStr(status) + " sku = " + payload);

            NativeMethodsExecutorManager.addToQueue(InAppPurchases.class.getName(), "callBackOnPurchase", new Class[]{int.class, int.class, String.class, String.class}, new Object[]{productId, status, purchaseToken, payload});
        }

    }

    /**
     * Implemented on the native side; it receives the item id, a RESPONSE_TO_CPP status, the
     * purchase token and the product id.
     */
    public static native void callBackOnPurchase(int itemID, int status, String purchaseToken, String payload);

    public static native void callBackRestorePurchases(boolean success);

    // consumes the purchase and reports the result for the purchase or restore flow
    public static void verifyPurchase(final Purchase purchases, Purchase restore) {

        // A non-null restore means the restore path, and it takes precedence over purchases.
        boolean isRestore = restore != null;
        // && binds tighter than ||, so this reads as (purchase with a token) or restore; with both
        // null nothing is done and nothing is reported.
        if (purchases != null && purchases.getPurchaseToken() != null || isRestore) {

            String purchaseId = null;
            final  String purchaseToken = (isRestore)? restore.getPurchaseToken() : purchases.getPurchaseToken();
            purchaseId = (isRestore)? restore.getSkus().get(0) : purchases.getSkus().get(0);


            final String finalPurchaseId = purchaseId;

            final Purchase target = (isRestore)? restore : purchases;
            // Items not yet purchased, such as pending ones, are not consumed. A restore item
            // counts down toward RESTORE_FAILED, while a new purchase reports FAILER.
            if (target.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                Logger.logmsg("INAPP->purchase", "verifyPurchase purchase not in PURCHASED state SKU" + finalPurchaseId);
                if (isRestore) {
                    if (restoreItemsAmount > 0) {
                        restoreItemsAmount--;
                        if (restoreItemsAmount == 0)
                            handlePurchaseResponse(BillingClient.BillingResponseCode.DEVELOPER_ERROR, FLOW_TYPE.RESTORE_PURCHASE, null, null);
                    }
                } else {
                    handlePurchaseResponse(BillingClient.BillingResponseCode.ERROR, FLOW_TYPE.VERIFIY_PURCHASE, purchases, null);
                }
                return;
            }

            if (restore != null)
                Logger.logmsg("INAPP->RestorePurchases", "verifyPurchase RestorePurchases SKU" + finalPurchaseId.toString());
            else
                Logger.logmsg("INAPP->purchase", "verifyPurchase purchase SKU" + finalPurchaseId.toString());

            // Consuming the token is what lets one-time products be bought again. The consume
            // result drives the success or failure report.
            ConsumeParams.Builder b = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken);
            if (b == null) return;
            ConsumeParams cp = b.build();
            // Chooses the handlePurchaseResponse case: RESTORE_PURCHASE gives RESTORE_SUCCEED per
            // item, and VERIFIY_PURCHASE may go on to AppsFlyer validation.
            final int responseType = (isRestore)? FLOW_TYPE.RESTORE_PURCHASE : FLOW_TYPE.VERIFIY_PURCHASE;
            ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult result, String purchaseToken) {
                    if (restore != null)
                        Logger.logmsg("INAPP->RestorePurchases","verifyPurchase onConsumeResponse SKU" +  finalPurchaseId);
                    else
                        Logger.logmsg("INAPP->purchase", "verifyPurchase onConsumeResponse SKU" +  finalPurchaseId);


                    if(result != null) handlePurchaseResponse(result.getResponseCode(), responseType, purchases, restore);


                    // Only failed consumes decrement the counter. For example, with 3 owned items
                    // that all fail, the count goes 3, 2, 1, 0 and RESTORE_FAILED is sent once,
                    // but if any item succeeds, zero is never reached.
                    if (restoreItemsAmount > 0 && (result == null || result.getResponseCode() != BillingClient.BillingResponseCode.OK) ) {
                        restoreItemsAmount--;
                        if (restoreItemsAmount == 0)
                            handlePurchaseResponse(BillingClient.BillingResponseCode.DEVELOPER_ERROR, FLOW_TYPE.RESTORE_PURCHASE, null, null);
                    }
                }
            };
            if (cp != null) {
                billingClient.consumeAsync(cp, consumeListener);
            }
        }
    }
    public PurchasesUpdatedListener getPurchasesUpdatedListener() {
        return purchasesUpdatedListener;
    }
    public static void RestorePurchases(boolean restoreAllItems) {
        // An array so the query callback can set it. It ends true only when the query returns no
        // purchases.
        final boolean[] restoreFaild = {true};
        // With no client or connection this returns without any callback to native code.
        if(billingClient == null || !clientIsConnected) return;

        restoreFaild[0] = false;
        restoreItemsAmount = 0;
        // false keeps lastPurchaseSKU as a filter so only that product is restored; true clears it
        // so none is filtered out.
        if (!restoreAllItems)
            Logger.logmsg("INAPP->RestorePurchases", "RestorePurchases lastPurchaseSKU " + lastPurchaseSKU.toString());
        else {
            lastPurchaseSKU = "";
            Logger.logmsg("INAPP->RestorePurchases", "RestorePurchases allItems");

        }
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP,
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {

                        // No owned purchases makes the flag true, which reports RESTORE_FAILED
                        // below.
                        if (purchases.size() == 0)
                            restoreFaild[0] = true;
                        else {
                            // Set to every returned purchase, filtered ones included, before any
                            // verifyPurchase call can decrement it.
                            restoreItemsAmount = purchases.size();

                            for (Purchase purchase : purchases) {
                                // An empty or null filter lets every purchase through; otherwise
                                // products other than the filtered one are skipped.
                                if (lastPurchaseSKU != null && !lastPurchaseSKU.equals("")) {
                                    if (!lastPurchaseSKU.equals(purchase.getSkus().get(0))) {
                                        Logger.logmsg("INAPP->RestorePurchases", "skipped restore for SKU " + purchase.getSkus().get(0).toString());

                                        continue;
                                    }
                                }

                                Logger.logmsg("INAPP->RestorePurchases", "restoring SKU " + purchase.getSkus().get(0).toString());


                                // Each item goes through verifyPurchase on its own, so native code
                                // gets one RESTORE_SUCCEED per item that consumes successfully.
                                verifyPurchase(null, purchase);


                            }
                        }
                        // Only the empty-query case reaches this; per-item failures are reported
                        // through restoreItemsAmount instead.
                        if (restoreFaild[0]) {
                            handlePurchaseResponse(BillingClient.BillingResponseCode.DEVELOPER_ERROR, FLOW_TYPE.RESTORE_PURCHASE, null, null);

                        }

                    }
                });
    }
}
