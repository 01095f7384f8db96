/*
 * Stand-in for the AppsFlyer SDK; not the real SDK. It reaches no server: it writes what it is
 * asked to the Android log. A purchase validation is never answered by itself: it stays pending
 * until a test answers it with answerPendingValidation.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {

    public static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private String mDevKey;
    private AppsFlyerInAppPurchaseValidatorListener mValidatorListener;
    private String mPendingValidation;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, Context context) {
        mDevKey = devKey;
        Log.i(TAG, "init with dev key of " + devKey.length() + " characters");
        return this;
    }

    public void start(Context context) {
        Log.i(TAG, mDevKey == null ? "start refused: not initialised" : "started");
    }

    public void registerValidatorListener(Context context, AppsFlyerInAppPurchaseValidatorListener listener) {
        mValidatorListener = listener;
        Log.i(TAG, "validator listener registered");
    }

    public void validateAndLogInAppPurchase(Context context, String publicKey, String signature, String purchaseData,
                                            String price, String currency, Map<String, String> additionalParameters) {
        // Keeps only the latest purchase; an earlier one still pending is dropped unanswered,
        // while the SDK validates each.
        mPendingValidation = purchaseData;
        Log.i(TAG, "validation pending for " + purchaseData + " at " + price + " " + currency);
    }

    /** For tests only: the validation server answers the pending validation. */
    public void answerPendingValidation(boolean valid) {
        if (mPendingValidation == null || mValidatorListener == null) {
            return;
        }
        mPendingValidation = null;
        if (valid) {
            mValidatorListener.onValidateInApp();
        } else {
            mValidatorListener.onValidateInAppFailure("purchase not valid");
        }
    }
}
