/*
 * Loads and shows an AdMob rewarded video and turns SDK callbacks into lifecycle steps handled by
 * the RewardedVideoAd parent. load() checks loaded state and expiry, builds a request carrying the
 * stored non-personalized-ads flag from the bridge's shared preferences, and posts RewardedAd.load
 * to the UI thread. The load callback stores the ad and attaches the full-screen callback. show()
 * then presents it on the UI thread, and an earned reward fires REWARDED and reports the end to
 * the bridge. A remote-config fake no-fill switch makes the ad look unloaded.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.nortarix.global_module.BridgeInterfaceHeader;
import com.nortarix.global_module.EAdType;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.MonetizationStatsManager;
import com.nortarix.monetization.ads.infrastructure.enums.EFullAdLifeCycle;
import com.nortarix.monetization.ads.infrastructure.enums.EMediators;
import com.nortarix.monetization.ads.infrastructure.rootclasses.RewardedVideoAd;

import java.util.Locale;

public class AdMob_RewardedVideo extends RewardedVideoAd
{
    /**
     * Ad from the last successful load; null before then and after destroy(), in which case show()
     * raises GENERAL_ERROR.
     */
    private RewardedAd mRewardedVideoAd;

    public AdMob_RewardedVideo(Activity activity, AdsModule module) {
        super(activity, module);
    }

    /**
     * Returns null when the bridge or its preferences are missing or building throws, and load()
     * aborts on null. E.g. a stored npa of true becomes the extra "1"; false or unset becomes "0".
     */
    private AdRequest getAdRequest() {
        AdRequest newRequest = null;

        BridgeInterfaceHeader bridgeInterfaceHeader = AdsModule.sBridge;

        if ( bridgeInterfaceHeader != null )
        {
            SharedPreferences sharedPreferences = bridgeInterfaceHeader.getSharedPreferncesInstance();
            if ( sharedPreferences != null )
            {
                try
                {
                    // Pass the stored non-personalized ads (npa) flag to AdMob
                    boolean npa = sharedPreferences.getBoolean("npa", false);
                    String NPA = npa ? "1" : "0";

                    Bundle extras = new Bundle();
                    extras.putString("npa", NPA);
                    Logger.logmsg("new_gdpr consent", "AdRequest for videos use npa = [%s]", npa);
                    newRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                }
                catch (Exception ignore) { }
            }
        }

        return newRequest;
    }

    /**
     * Attached to each loaded ad: clicks go straight to the bridge as a tap, impressions take no
     * action, and show, fail and dismiss become lifecycle steps.
     */
    private FullScreenContentCallback getFullScreenContentCallback() {
        return new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdsModule.sBridge.reportVideoTap(EMediators.ADMOB.name());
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
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                handleAdLifeCycle(EFullAdLifeCycle.SHOW_SUCCESS);
                // Shows are counted by the stats manager under the rewarded-video selector.
                MonetizationStatsManager.getsInstance().onAdShowed(RemoteConfigManger.Selectors.RewardedVideo);
            }
        };
    }

    /**
     * Load result handler; the fail reason is stored before the lifecycle step and the failure is
     * logged after it.
     */
    private RewardedAdLoadCallback getRewardedAdLoadCallBack() {
        return new RewardedAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                setLoadFailReason(adError.getMessage());

                handleAdLifeCycle(EFullAdLifeCycle.LOADED_FAIL);
                Logger.logmsg(getLogTags(), String.format(Locale.getDefault(), "[%s] Rewarded video ad failed to load reason --> [%s]", getMediator().name(), adError.getMessage()));
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                setAdapterName(rewardedAd.getResponseInfo().getMediationAdapterClassName());
                handleAdLifeCycle(EFullAdLifeCycle.LOADED_SUCCESS);

                mRewardedVideoAd = rewardedAd;

                // The lifecycle step has already run before the ad is stored; the full-screen
                // callback is attached only if the ad has none yet.
                if (mRewardedVideoAd.getFullScreenContentCallback() == null) {
                    mRewardedVideoAd.setFullScreenContentCallback(getFullScreenContentCallback());
                }
            }
        };
    }

    /**
     * Showable exactly when isLoaded() holds.
     */
    @Override
    public boolean canShow() {
        return isLoaded();
    }

    /**
     * Forced false while the remote-config fake no-fill switch is on, which also blocks canShow()
     * and lets load() proceed.
     */
    @Override
    public boolean isLoaded() {
        return super.isLoaded() && !RemoteConfigManger.getInstance().isFakeNoFillForRv();
    }

    @Override
    public boolean hasRewardedVideoListenerInterface() {
        return getICallBacksToCpp() != null;
    }

    /**
     * Skips when a loaded ad is still fresh or expiration is off; only an expired ad with
     * expiration active is replaced. Then the request and unit id are checked, loading is flagged
     * and the SDK load is posted to the UI thread.
     */
    @Override
    public void load() {
        boolean expirationForRewardedVideoActive = RemoteConfigManger.getInstance().isExpirationForRewardedVideoActive();
        Logger.logmsg(getLogTags(), "[%s] Video ads got a call to load rv. Consume old ads is active = [%b]", getMediator().name(), expirationForRewardedVideoActive);

        if (isLoaded()) {

            boolean isExpired = isExpired();
            Logger.logmsg(getLogTags(), "[%s] Video is already loaded", getMediator().name());

            if (!isExpired || !expirationForRewardedVideoActive) {
                Logger.logmsg(getLogTags(), "[%s] Video is not expired or consume old ads is not active in FB. Not loading", getMediator().name(), isExpired);
                return;
            }
        }

        final String adUnitId = getAdUnitId();
        // The request is built before the unit id is checked; a null request aborts before loading
        // is flagged.
        final AdRequest adRequest = getAdRequest();

        if (adRequest == null) {
            Logger.logmsg(getLogTags(), "[%s] Tried to load video but the ad request is null. Aborting", getMediator().name());
            return;
        }

        if (TextUtils.isEmpty(adUnitId)) {
            Logger.logmsg(getLogTags(), "[%s] Ad unit is null or empty", getMediator().name());
            return;
        }

        try {
            Logger.logmsg(getLogTags(), String.format(Locale.getDefault(), "[%s] Rewarded video loading ad with unit id [%s]", getMediator().name(), adUnitId));
            // Loading is flagged before the request is posted.
            setIsLoading(true);

            Runnable loadRunnable = new Runnable() {
                @Override
                public void run() {
                    RewardedAd.load(getActivity(), adUnitId, adRequest, getRewardedAdLoadCallBack());
                }
            };
            getActivity().runOnUiThread(loadRunnable);
        }
        catch (Exception ignore) {
            // Any exception while posting is logged and swallowed.
            Logger.logmsg(getLogTags(), "[%s] Exception raised while trying to load rv", getMediator().name());
        }
    }

    /**
     * With no ad object it reports GENERAL_ERROR and returns. Otherwise the showing check and the
     * SDK show both run on the UI thread.
     */
    @Override
    public void show() {
        if ( mRewardedVideoAd == null )
        {
            handleAdLifeCycle(EFullAdLifeCycle.GENERAL_ERROR, "Tried to show video but object is null. Aborting...");
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                Logger.logmsg(getLogTags(), String.format(Locale.getDefault(), "[%s] Rewarded video showing ad adapter is  --> [%s]", getMediator().name(), getAdapterName()));

                // Compare with our mIsShowing var and not with rewarded object if is showing
                // RewardedAd does not provide that info
                if ( !isShowing() ) {
                    mRewardedVideoAd.show(getActivity(), new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // The reward fires REWARDED, then the bridge is told the AdMob video
                            // ended.
                            handleAdLifeCycle(EFullAdLifeCycle.REWARDED);
                            AdsModule.sBridge.reportVideoEnded(EMediators.ADMOB.name());
                        }
                    });
                }
                else {
                    // A second show while one is already up is refused as GENERAL_ERROR.
                    handleAdLifeCycle(EFullAdLifeCycle.GENERAL_ERROR, "Tried to show video but it is already showing");
                }
            }
        });
    }

    /**
     * Pause and resume do nothing for this ad.
     */
    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public EMediators getMediator() {
        return EMediators.ADMOB;
    }

    /**
     * Sets this class's tags only if none are set, so a subclass that fills mLogTags first keeps
     * its own, then defers to the parent's getLogTags().
     */
    @Override
    public String[] getLogTags() {
        if ( Logger.isLoggingEnabled() && mLogTags == null ) {
            mLogTags = new String[] {"AdMobAds", "Rewarded_Videos"};
        }

        return super.getLogTags();
    }

    @Override
    public EAdType getAdType() {
        return EAdType.VIDEO;
    }

    /**
     * Drops the ad object and clears the loaded flag, so the next load() fetches a new video.
     */
    @Override
    public void destroy() {
        mRewardedVideoAd = null;
        setIsLoaded(false);
    }
}
