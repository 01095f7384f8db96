/*
 * Base for interstitial ads that turns mediator lifecycle events into state changes, log text and
 * analytics reports. Subclasses pass each event to handleAdLifeCycle, which holds LOCK_LIFE_CYCLE
 * while it logs the message built by getLogMessageForLifeCycleEvent. It then updates the loading,
 * loaded and showing flags, drives the pre-interstitial layer and notifies AdsModule. Load and
 * show failures also go to Firebase Analytics through the two report methods, and four independent
 * placement flags are folded into one label for log lines.
 */
package com.nortarix.monetization.ads.infrastructure.rootclasses;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.global_module.Logger;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.infrastructure.enums.EFullAdLifeCycle;
import com.nortarix.monetization.ads.infrastructure.interfaces.IInterstitialInterface;

import java.util.Locale;

public abstract class InterstitialAd
        extends Ad implements IInterstitialInterface {

    public static final String DROP_IN_INTERSTITIALS_RESEARCH = "Drop in Interstitials Research";

    /**
     * Placement flags are set independently and several may be true at once; only
     * getNameForInterstitialType reads them, and handleAdLifeCycle behaves the same whatever they
     * hold.
     */
    private boolean mIsRewarded = false;
    private boolean mIsStatic = false;
    private boolean mIsExit = false;
    private boolean mIsOnStart = false;

    protected InterstitialAd(Activity activity, AdsModule adsModule) {
        super(activity, adsModule);
    }

    @Override
    public String getLogMessageForLifeCycleEvent(EFullAdLifeCycle eventType) {
        // With logging off the formatting is skipped and an empty string returned, which
        // handleAdLifeCycle still passes to Logger.logmsg.
        if (!Logger.isLoggingEnabled()) {
            return "";
        }

        // Values are read at call time, so for LOADED_FAIL the message holds the adapter name from
        // before handleAdLifeCycle clears it.
        String mediatorName = getMediator().name();
        String adUnitID = getAdUnitId();
        String adapterName = getAdapterName();
        String fullType = getNameForInterstitialType();
        String interstitialSpecifier = "Interstitial";

        switch (eventType) {
            case LOADED_SUCCESS:
                return String.format(Locale.getDefault(),
                        "[%s] %s of type [%s] with ad unit id [%s] was loaded successfully. adapter is [%s]",
                        mediatorName, interstitialSpecifier, fullType, adUnitID, adapterName);
            case LOADED_FAIL:
                return String.format(Locale.getDefault(),
                        "[%s] %s of type [%s] with ad unit id [%s] failed to load. adapter is [%s]. Reason is [%s]",
                        mediatorName, interstitialSpecifier, fullType, adUnitID, adapterName,
                        getLoadFailReason());
            case SHOW_SUCCESS:
                return String.format(Locale.getDefault(),
                        "[%s] %s of type [%s] with ad unit id [%s] showed. adapter is [%s]",
                        mediatorName, interstitialSpecifier, fullType, adUnitID, adapterName);
            case SHOW_FAIL:
                return String.format(Locale.getDefault(),
                        "[%s] %s of type [%s] with ad unit id [%s] failed to show. adapter is [%s]. reason is [%s]",
                        mediatorName, interstitialSpecifier, fullType, adUnitID, adapterName,
                        getShowFailReason());
            case DISMISSED:
                return String.format(Locale.getDefault(),
                        "[%s] %s of type [%s] with ad unit id [%s] dismissed. adapter is [%s]",
                        mediatorName, interstitialSpecifier, fullType, adUnitID, adapterName);
            case CLICKED:
                return String.format(Locale.getDefault(),
                        "[%s] %s of type [%s] with ad unit id [%s] clicked. adapter is [%s]",
                        mediatorName, interstitialSpecifier, fullType, adUnitID, adapterName);
            case IMPRESSION:
                return String.format(Locale.getDefault(),
                        "[%s] %s of type [%s] with ad unit id [%s] recorded impression. adapter is [%s]",
                        mediatorName, interstitialSpecifier, fullType, adUnitID, adapterName);
            // Events without their own case, such as GENERAL_ERROR and REWARDED, are described
            // here as unknown.
            default:
                return String.format(Locale.getDefault(),
                        "[%s] %s of type [%s] with ad unit id [%s] triggered unknown event. adapter is [%s]",
                        mediatorName, interstitialSpecifier, fullType, adUnitID, adapterName);
        }
    }

    /**
     * Checks run in a fixed priority, so an ad flagged both rewarded and static is named
     * "Rewarded" and one flagged exit and start is named "Exit"; with no flag set it is "Regular".
     */
    protected String getNameForInterstitialType() {
        if (isRewarded()) {
            return "Rewarded";
        } else if (isOnExit()) {
            return "Exit";
        } else if (isOnStart()) {
            return "Start";
        } else if (isStatic()) {
            return "Static";
        } else {
            return "Regular";
        }
    }

    /**
     * A null reason is skipped by the TextUtils.isEmpty check in the GENERAL_ERROR branch.
     */
    protected void handleAdLifeCycle(EFullAdLifeCycle eventType) {
        handleAdLifeCycle(eventType, null);
    }

    @Override
    public boolean isOnExit() {
        return mIsExit;
    }

    @Override
    public boolean isOnStart() {
        return mIsOnStart;
    }

    @Override
    public boolean isRewarded() {
        return mIsRewarded;
    }

    @Override
    public boolean isStatic() {
        return mIsStatic;
    }

    /**
     * Sends "Interstitial_load_failed" with the ad type name and stored load fail reason, then
     * logs the same bundle under the research tag; the LOADED_FAIL branch calls it after resetting
     * state.
     */
    protected void reportInterstitialLoadFailEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("Interstitial_type", getAdType().name());
        bundle.putString("Fail_reason", getLoadFailReason());
        FirebaseAnalytics.getInstance(getActivity()).logEvent("Interstitial_load_failed", bundle);
        Logger.logmsg(DROP_IN_INTERSTITIALS_RESEARCH,
                "Reporting firebase interstitial failed to load with the params [%s]",
                bundle.toString());
    }

    /**
     * Same as the load report but with the stored show fail reason; the SHOW_FAIL branch calls it.
     */
    protected void reportInterstitialShowFailEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("Interstitial_type", getAdType().name());
        bundle.putString("Fail_reason", getShowFailReason());
        FirebaseAnalytics.getInstance(getActivity()).logEvent("Interstitial_show_failed", bundle);
        Logger.logmsg(DROP_IN_INTERSTITIALS_RESEARCH,
                "Reporting firebase interstitial failed to show with the params [%s]",
                bundle.toString());
    }

    @Override
    public void setIsOnExit(boolean isOnExit) {
        mIsExit = isOnExit;
    }

    @Override
    public void setIsOnStart(boolean isOnStart) {
        mIsOnStart = isOnStart;
    }

    @Override
    public void setIsRewarded(boolean isRewarded) {
        mIsRewarded = isRewarded;
    }

    @Override
    public void setIsStatic(boolean isStatic) {
        mIsStatic = isStatic;
    }

    /**
     * Only notifies CrossPromotion; the lifecycle flags change only when SHOW_SUCCESS or SHOW_FAIL
     * arrives.
     */
    @Override
    public void show() {
        CrossPromotion.nativeOpened();
    }

    /**
     * Holding LOCK_LIFE_CYCLE keeps one event's flag updates from interleaving with another's on
     * the same lock; CLICKED and IMPRESSION have no case and are only logged.
     */
    protected void handleAdLifeCycle(EFullAdLifeCycle eventType, String reason) {
        synchronized (LOCK_LIFE_CYCLE) {
            Logger.logmsg(getLogTags(), getLogMessageForLifeCycleEvent(eventType));
            switch (eventType) {
                case LOADED_SUCCESS:
                    // Loading is cleared and the load time stamped before loaded is set, and the
                    // reload policy runs last.
                    setIsLoading(false);
                    setLoadTime(System.currentTimeMillis());
                    setIsLoaded(true);
                    handleReloadActionOnLoad();
                    break;
                case LOADED_FAIL:
                    setIsLoading(false);
                    // The adapter name is dropped here; the log line built above has already
                    // recorded it.
                    setAdapterName(null);
                    setIsLoaded(false);
                    handleReloadActionOnFailedLoad();
                    reportInterstitialLoadFailEvent();
                    break;
                case SHOW_SUCCESS:
                    // The pre-interstitial layer goes over the activity content view as the ad
                    // appears, and loaded is cleared so the shown ad no longer counts as ready.
                    getAdsModule().getPreInterstitialPreLayer()
                            .showPreInterstitial(getAdsModule().getActivityContentView(),
                                    this,
                                    getActivity(),
                                    getAdsModule());
                    setIsLoaded(false);
                    setIsShowing(true);
                    break;
                case SHOW_FAIL:
                    setIsShowing(false);
                    // AdsModule gets the same dismiss callback as after a normal close, but unlike
                    // DISMISSED no reload starts here.
                    getAdsModule().callBackDismissInterstitialAd();
                    reportInterstitialShowFailEvent();
                    break;
                case DISMISSED:
                    setIsShowing(false);
                    // On close the layer is removed, AdsModule notified and a
                    // resetLastInterstitialTime call queued on the bridge by class and method
                    // name; only then does load fetch the next ad.
                    getAdsModule().getPreInterstitialPreLayer().dismissPreInterstitial(
                            getActivity()
                    );
                    getAdsModule().callBackDismissInterstitialAd();
                    AdsModule.sBridge.addToNativeMethodsQueue(AdsModule.class.getName(),
                            "resetLastInterstitialTime",
                            null,
                            null);
                    load();
                    break;
                case GENERAL_ERROR:
                    // The reason is logged only when non-null and non-empty; this callback goes
                    // through getICallBacksToCpp instead of AdsModule, and no flags change.
                    if (!TextUtils.isEmpty(reason)) {
                        Logger.logmsg(getLogTags(), reason);
                    }
                    getICallBacksToCpp().callBackDismissInterstitialAd();
                    break;
            }
        }
    }
}
