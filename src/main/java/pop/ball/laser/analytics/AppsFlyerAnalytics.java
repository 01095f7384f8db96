/*
 * Lazily reads the AppsFlyer dev key from resources and uses it to start the SDK. AppsFlyer's
 * purchase validation answers are routed into InAppPurchases.handlePurchaseResponse as
 * APPSFLYER_VERIFY results. The purchase being checked is kept in one static field that the
 * listener reads when an answer arrives. Only one validation can therefore be outstanding: a
 * second request before the first answer makes both answers refer to the second purchase.
 */
package pop.ball.laser.analytics;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;
import com.appsflyer.AppsFlyerLib;
import com.nortarix.global_module.Logger;

import pop.ball.laser.R;
import pop.ball.laser.outsource.InAppPurchases;

/**
 * The app's wrapper around the AppsFlyer SDK. It is enabled when the app ships a dev key in
 * R.string.appsflyer_dev_key; as shipped the key is empty.
 */
public class AppsFlyerAnalytics {

    private static final String TAG = "nortarix_appsflyer";
    private static AppsFlyerAnalytics sInstance;
    /** The purchase that AppsFlyer is validating; its answer completes this purchase. */
    private static Purchase sPurchaseInValidation;
    /**
     * Cached dev key. It stays null until an application context has existed to read it from.
     */
    private String mDevKey;

    public static synchronized AppsFlyerAnalytics getInstance() {
        if (sInstance == null) {
            sInstance = new AppsFlyerAnalytics();
        }
        return sInstance;
    }

    private static Context getContext() {
        // Runs from Application.onCreate, before any activity exists.
        return ActivityThread.currentApplication();
    }

    /**
     * Caches the key after the first successful read. While no application exists, it returns null
     * and tries again on the next call.
     */
    private String getDevKey() {
        if (mDevKey == null && getContext() != null) {
            mDevKey = getContext().getString(R.string.appsflyer_dev_key);
        }
        return mDevKey;
    }

    /**
     * A key that cannot be read yet counts as disabled, just like an empty one.
     */
    public boolean isEnabled() {
        return !TextUtils.isEmpty(getDevKey());
    }

    /**
     * Does not check isEnabled itself; it passes whatever getDevKey returns straight to init.
     */
    public void initAppsFlyer(Application application) {
        Logger.logmsg(TAG, "Starting AppsFlyer SDK");
        AppsFlyerLib.getInstance().init(getDevKey(), application).start(application);
    }

    /**
     * Both outcomes pass sPurchaseInValidation to InAppPurchases with the matching code, OK or
     * ERROR, and a null last argument. The failure text only reaches the log.
     */
    public void checkAppsflyerValidationCallBack() {
        AppsFlyerLib.getInstance().registerValidatorListener(getContext(), new AppsFlyerInAppPurchaseValidatorListener() {
            @Override
            public void onValidateInApp() {
                Logger.logmsg(TAG, "Purchase validated");
                InAppPurchases.handlePurchaseResponse(BillingClient.BillingResponseCode.OK, InAppPurchases.FLOW_TYPE.APPSFLYER_VERIFY, sPurchaseInValidation, null);
            }

            @Override
            public void onValidateInAppFailure(String error) {
                Logger.logmsg(TAG, "Purchase validation failed [%s]", error);
                InAppPurchases.handlePurchaseResponse(BillingClient.BillingResponseCode.ERROR, InAppPurchases.FLOW_TYPE.APPSFLYER_VERIFY, sPurchaseInValidation, null);
            }
        });
    }

    public static void verifyDeveloperPayloadByApsFlayer(Purchase purchase) {
        sPurchaseInValidation = purchase;
        // The first SKU is the price key. A purchase with no SKUs throws IndexOutOfBoundsException
        // here, after sPurchaseInValidation has already been replaced.
        final String sku = purchase.getSkus().get(0);
        // Sends the billing public key and the purchase token, with the local price and currency
        // that InAppPurchases gives for that SKU.
        AppsFlyerLib.getInstance().validateAndLogInAppPurchase(getContext(), InAppPurchases.base64EncodedPublicKey, null,
                purchase.getPurchaseToken(), InAppPurchases.GetLocalePriceBySku(sku), InAppPurchases.GetCurrency(), null);
    }
}
