/*
 * Works against the AdsModule's activity to request a consent info update and to show the consent
 * form and the privacy options form. Three paths end in the same canRequestAds check, which starts
 * the ads SDK through AdsModule.initializeMobileAdsSdk: a successful update, a failed update and a
 * dismissed consent form. The SDK start can therefore be requested more than once, once from the
 * update and once from the form.
 */
package com.nortarix.monetization.ads;

import android.app.Activity;

import com.nortarix.global_module.Logger;

import d3.c_2;
import d3.d_2;

/**
 * Asks Google's consent service for the user's consent, and starts the ads SDK once ads may be
 * requested.
 */
public class ConsentManager {

    private static final String TAG = "new_gdpr consent";
    private final AdsModule mAdsModule;

    public ConsentManager(AdsModule adsModule) {
        mAdsModule = adsModule;
    }

    private c_2 getConsentInformation() {
        return c_2.getInstance(mAdsModule.getActivity());
    }

    public void fetchConsentInfoFromAdMob() {
        final Activity activity = mAdsModule.getActivity();
        final d_2 parameters = new d_2.a_2().b(false).a();
        getConsentInformation().requestConsentInfoUpdate(activity, parameters,
                () -> {
                    Logger.logmsg(TAG, "Consent info updated");
                    initializeMobileAdsSdkIfAllowed();
                },
                error -> {
                    Logger.logmsg(TAG, "Consent info update failed [%s]", error);
                    // A failed update still checks canRequestAds, so consent already stored on the
                    // device can start ads.
                    initializeMobileAdsSdkIfAllowed();
                });
    }

    public void loadAndShowConsentFormIfRequired() {
        c_2.loadAndShowConsentFormIfRequired(mAdsModule.getActivity(), error -> {
            Logger.logmsg(TAG, "Consent form dismissed, error [%s]", error);
            initializeMobileAdsSdkIfAllowed();
        });
    }

    public void showPrivacyFormCalledFromSettingsPopUp() {
        // Dismissing the privacy form is only logged and does not start the SDK.
        c_2.showPrivacyOptionsForm(mAdsModule.getActivity(), error -> Logger.logmsg(TAG, "Privacy form dismissed, error [%s]", error));
    }

    private void initializeMobileAdsSdkIfAllowed() {
        if (getConsentInformation().canRequestAds()) {
            mAdsModule.initializeMobileAdsSdk();
        }
    }
}
