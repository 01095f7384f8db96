/*
 * Loads and shows an AdMob rewarded interstitial and reports it to the native side through the
 * video callbacks: availability, the skipped flag and video ended. load() posts the SDK request on
 * the UI thread, and the load callback stores the ad, attaches the full-screen callback and feeds
 * events into handleAdLifeCycle. handleAdLifeCycle updates the loaded, loading and showing flags
 * under LOCK_LIFE_CYCLE. show() needs a successful load and a remote-config switch to be on;
 * otherwise it ends the video at once. Dismissal reports the end and starts the next load.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.nortarix.global_module.EAdType;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.FireBaseAnalytics;
import com.nortarix.monetization.ads.MonetizationStatsManager;
import com.nortarix.monetization.ads.infrastructure.enums.AdEvents;
import com.nortarix.monetization.ads.infrastructure.enums.EFullAdLifeCycle;
import com.nortarix.monetization.ads.infrastructure.enums.EMediators;
import com.nortarix.monetization.ads.infrastructure.rootclasses.InterstitialAd;

import java.lang.ref.WeakReference;

public class AdMobRewardedInterstitial extends InterstitialAd {

    /**
     * Ad from the last successful load; null before then and after destroy(). show() relies on
     * canShowRewardedInterstitial() checking it for null.
     */
    private RewardedInterstitialAd mRewardedInterstitial;
    /**
     * Reward amount from the last earned reward; reset to 0 on every successful load, so
     * getRewardedAmount() gives 0 while the current ad has not rewarded.
     */
    private int mRewardedAmount;

    public AdMobRewardedInterstitial(Activity appActivity, AdsModule adsModule) {
        super(appActivity, adsModule);
    }

    /**
     * Plain request with no network extras.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Per-ad callback attached in onAdLoaded; each event becomes a lifecycle step, clicks are also
     * reported to Firebase as an interstitial tap, and shows are counted by the stats manager
     * under the rewarded-video selector.
     */
    private FullScreenContentCallback getFullScreenContentCallback(){
        return new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                handleAdLifeCycle(EFullAdLifeCycle.CLICKED);
                FireBaseAnalytics.reportFireBaseRegularAdEvent(getAdType(), AdEvents.INTERSTITIAL_TAP, getActivity());
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                handleAdLifeCycle(EFullAdLifeCycle.DISMISSED);

            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                setShowFailReason(adError.getMessage());
                handleAdLifeCycle(EFullAdLifeCycle.SHOW_FAIL);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                handleAdLifeCycle(EFullAdLifeCycle.IMPRESSION);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                handleAdLifeCycle(EFullAdLifeCycle.SHOW_SUCCESS);
                MonetizationStatsManager.getsInstance().onAdShowed(RemoteConfigManger.Selectors.RewardedVideo);
            }
        };
    }

    /**
     * Load result handler; on success the lifecycle step marks the ad loaded and notifies the
     * native side, then the ad object is kept and its full-screen callback attached.
     */
    private RewardedInterstitialAdLoadCallback getRewardedInterstitialAdLoadCallback() {
        return new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                super.onAdLoaded(rewardedInterstitialAd);
                // Record which mediation adapter filled this ad.
                setAdapterName(rewardedInterstitialAd.getResponseInfo().getMediationAdapterClassName());
                handleAdLifeCycle(EFullAdLifeCycle.LOADED_SUCCESS);
                mRewardedInterstitial = rewardedInterstitialAd;
                // Clear any reward left from the previous ad.
                mRewardedAmount = 0;
                mRewardedInterstitial.setFullScreenContentCallback(getFullScreenContentCallback());
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                setLoadFailReason(loadAdError.getMessage());
                handleAdLifeCycle(EFullAdLifeCycle.LOADED_FAIL);
            }
        };
    }

    /**
     * Shows only when canShowRewardedInterstitial() passes and nothing is already showing. On
     * either refusal, if callbacks exist, it marks the video skipped and reports it ended, so the
     * native side is not left waiting for a show that never starts.
     */
    @Override
    public void show() {

        if (!canShowRewardedInterstitial()) {
            if (hasInterstitialInterface()) {
                AdsModule.setVideoSkipped(true);
                getICallBacksToCpp().callBackVideoEnded();
                Logger.logmsg("rewarded_interstitial", "Trying to show rewarded interstitial but it is not loaded or null");
            }

            return;
        }

        if (isShowing()) {
            if (hasInterstitialInterface()) {
                AdsModule.setVideoSkipped(true);
                getICallBacksToCpp().callBackVideoEnded();
                Logger.logmsg("rewarded_interstitial", "Trying to show rewarded interstitial but it is already showing");
            }

            return;
        }

        Logger.logmsg("rewarded_interstitial","Showing rewarded interstitial");
        // The SDK show call runs on the UI thread. The reward listener stores the amount and fires
        // REWARDED, which clears the skipped flag that SHOW_SUCCESS set; e.g. the show succeeds
        // (skipped true), a reward of 10 arrives (amount 10, skipped false), then dismissal
        // reports the end.
        Runnable showRunnable = new Runnable() {
            @Override
            public void run() { mRewardedInterstitial.show(getActivity(), rewardItem -> {
                mRewardedAmount = rewardItem.getAmount();
                Logger.logmsg("rewarded_interstitial","onUserEarnedReward getRewardedAmount = [%d]", mRewardedAmount);

                handleAdLifeCycle(EFullAdLifeCycle.REWARDED);
                });
            }
        };

        getActivity().runOnUiThread(showRunnable);
    }

    /**
     * Skips the request when an ad is already loaded, unless it is expired and remote config turns
     * on expiration for interstitials. Since isLoaded() is false under fake no-fill, that switch
     * always lets a new load go ahead.
     */
    @Override
    public void load() {

        if (isLoaded()) {
            Logger.logmsg("rewarded_interstitial","interstitial is already loaded");

            boolean isExpired = isExpired();

            // A reload needs both: the ad is expired and expiration is active.
            if (!isExpired || !RemoteConfigManger.getInstance().isExpirationForInterstitialsActive()) {
                return;
            }
            else {
                Logger.logmsg("rewarded_interstitial", "interstitial is expired and the consume old ads active in FB, so proceeding with loading");
            }
        }

        final String adUnitId = getAdUnitId();

        // An empty or null resource value aborts before any lifecycle event, so no availability
        // callback is sent.
        if (TextUtils.isEmpty(adUnitId)) {
            Logger.logmsg("rewarded_interstitial","Ad unit id for rewarded interstitial is null aborting load");
            return;
        }

        Logger.logmsg("rewarded_interstitial", "Loading rewarded interstitial. ad unit is [%s]", adUnitId);

        // The SDK load is posted to the UI thread; its result arrives through the load callback.
        Runnable loadRunnable = new Runnable() {
            @Override
            public void run() {
                RewardedInterstitialAd.load(getActivity(), adUnitId, getAdRequest(), getRewardedInterstitialAdLoadCallback());
            }
        };
        getActivity().runOnUiThread(loadRunnable);
    }

    @Override
    public EMediators getMediator() {
        return EMediators.ADMOB;
    }

    /**
     * Caches the unit id from string resources in a weak reference; if the reference is unset or
     * has been cleared, the resource is read again.
     */
    @Override
    public String getAdUnitId() {
        if (mAdUnitId == null || mAdUnitId.get() == null) {
            mAdUnitId = new WeakReference<>(getActivity().getString(R.string.admob_interstitial_instead_rv_ad_unit_id));
        }

        return mAdUnitId.get();
    }

    /**
     * True only when an ad object exists, isLoaded() holds and the remote-config switch
     * shouldUseInterstitialInsteadOfRvWhenNoFill is on; the second boolean already includes the
     * first, so the result equals it.
     */
    public boolean canShowRewardedInterstitial()
    {
        boolean canShow = mRewardedInterstitial != null && isLoaded();
        boolean showRewardedInterstitialsForInterstitials = canShow && RemoteConfigManger.getInstance().shouldUseInterstitialInsteadOfRvWhenNoFill();

        return canShow && showRewardedInterstitialsForInterstitials;
    }

    /**
     * show() checks this before touching the native callbacks.
     */
    @Override
    public boolean hasInterstitialInterface() {
        return getICallBacksToCpp() != null;
    }

    @Override
    public void onPause() {}

    @Override
    public void onResume() {}

    /**
     * Drops the ad and clears the loaded flag so the next load() requests a new ad; the stored
     * reward amount is left as is.
     */
    @Override
    public void destroy() {
        mRewardedInterstitial = null;
        setIsLoaded(false);
    }

    @Override
    protected void handleAdLifeCycle(EFullAdLifeCycle lifeCycle) {
        handleAdLifeCycle(lifeCycle, null);
    }

    /**
     * Single place where lifecycle events change state; the lock keeps flag updates and callbacks
     * from SDK callbacks and show or load calls from interleaving. Each case calls
     * getICallBacksToCpp() directly, so the native callbacks must be set.
     */
    @Override
    protected void handleAdLifeCycle(EFullAdLifeCycle lifeCycle, String message) {
        synchronized (LOCK_LIFE_CYCLE) {
            String logMessage = getLogMessageForLifeCycleEvent(lifeCycle);
            Logger.logmsg(getLogTags(), logMessage);

            switch (lifeCycle) {
                // A failed load clears loading, loaded and the adapter name, tells the native side
                // nothing is available, then applies the reload policy and reports the failure.
                case LOADED_FAIL:
                    setIsLoading(false);
                    setAdapterName(null);
                    setIsLoaded(false);
                    getICallBacksToCpp().callBackVideoAvailableChanged(this, false);
                    handleReloadActionOnFailedLoad();
                    reportInterstitialLoadFailEvent();
                    break;

                case LOADED_SUCCESS:
                    setIsLoading(false);
                    setLoadTime(System.currentTimeMillis());
                    setIsLoaded(true);
                    getICallBacksToCpp().callBackVideoAvailableChanged(this, true);
                    handleReloadActionOnLoad();
                    break;

                // Once showing, the ad is no longer loaded or available; skipped starts as true
                // and only a later REWARDED event clears it.
                case SHOW_SUCCESS:
                    setIsLoaded(false);
                    setIsShowing(true);
                    AdsModule.setVideoSkipped(true);
                    getICallBacksToCpp().callBackVideoAvailableChanged(this, false);
                    break;

                case SHOW_FAIL:
                    setIsShowing(false);

                    // Skipped here means that the ad has not been shown
                    AdsModule.setVideoSkipped(true);
                    getICallBacksToCpp().callBackVideoEnded();
                    reportInterstitialShowFailEvent();
                    break;

                // Dismissal ends the video, queues a native call to resetLastInterstitialTime,
                // then starts the next load; load() only posts the request to the UI thread, so
                // the lock is held briefly.
                case DISMISSED:
                    setIsShowing(false);
                    getICallBacksToCpp().callBackVideoEnded();
                    AdsModule.sBridge.addToNativeMethodsQueue(AdsModule.class.getName(), "resetLastInterstitialTime", null, null);
                    load();
                    break;

                case REWARDED:
                    AdsModule.setVideoSkipped(false);
                    break;

                // Logs the optional message, then ends the video as skipped.
                case GENERAL_ERROR:

                    if (!TextUtils.isEmpty(message)) {
                        Logger.logmsg(getLogTags(), message);
                    }

                    AdsModule.setVideoSkipped(true);
                    getICallBacksToCpp().callBackVideoEnded();
                    break;
            }
        }
    }

    /**
     * Reports not loaded while the remote-config fake no-fill switch is on, even if an ad is held.
     */
    @Override
    public boolean isLoaded() {
        return !isFakNoFillActive() && super.isLoaded();
    }

    /**
     * Amount from the last earned reward, or 0 if none has been earned since the last load.
     */
    public int getRewardedAmount() {
        Logger.logmsg("rewarded_interstitial","getRewardedAmount = [%d]", mRewardedAmount);
        return mRewardedAmount;
    }

    @Override
    public boolean isFakNoFillActive() {
        return RemoteConfigManger.getInstance().isFakeNoFillForRewardedInter();
    }

    /**
     * Tags are built lazily and only when logging is enabled; otherwise null is returned.
     */
    @Override
    public String[] getLogTags() {
        if ( mLogTags == null && Logger.isLoggingEnabled() ) {
            mLogTags = new String[] {"rewarded_interstitial", "nortarix_rv_waterfall"};
        }

        return mLogTags;
    }

    @Override
    public EAdType getAdType() {
        return EAdType.REWARDED_INTERSTITIAL;
    }
}
