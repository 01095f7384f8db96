/*
 * Stand-in for the AppsFlyer SDK; not the real SDK. The answer of a purchase validation.
 */
package com.appsflyer;

public interface AppsFlyerInAppPurchaseValidatorListener {
    void onValidateInApp();

    void onValidateInAppFailure(String error);
}
