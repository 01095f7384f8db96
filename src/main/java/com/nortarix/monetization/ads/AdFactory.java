/*
 * Builds banner, interstitial, rewarded-interstitial and rewarded-video objects, always from AdMob
 * classes, whatever mediator AdsModule holds for that ad type. A mediator other than AdMob only
 * adds a log line. Two creators choose between two AdMob classes: createInterstitialForWaterFall
 * by isStatic and createRewardedVideo by isFallBack.
 */
package com.nortarix.monetization.ads;

import android.app.Activity;

import com.nortarix.global_module.Logger;
import com.nortarix.monetization.ads.infrastructure.enums.EMediators;
import com.nortarix.monetization.ads.infrastructure.interfaces.IBannerInterface;
import com.nortarix.monetization.ads.infrastructure.interfaces.IInterstitialInterface;
import com.nortarix.monetization.ads.infrastructure.interfaces.IRewardedVideoInterface;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobBanner;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobInterstitial;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobInterstitialForFallBackStatic;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobRewardedInterstitial;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobRewardedVideoForFallBack;
import com.nortarix.monetization.ads.mediators.AdMob.AdMob_RewardedVideo;

/**
 * Creates the ad objects for the mediator that AdsModule selected for each ad type. AdMob is the
 * only mediator whose classes ship with this app, so every other mediator falls back to it.
 */
public class AdFactory {

    /**
     * Logs only when the selected mediator is not ADMOB. For example, IRONSOURCE for a banner logs
     * that no IRONSOURCE banner exists here and AdMob is built instead. The mediator must not be
     * null, because name() is called on it.
     */
    private static void logMediator(String adKind, EMediators mediator) {
        if (EMediators.ADMOB != mediator) {
            Logger.logmsg("mediator_priority", "No [%s] %s in this app, creating AdMob", mediator.name(), adKind);
        }
    }

    /**
     * The banner is always an AdMobBanner, whichever mediator is logged.
     */
    public static IBannerInterface createBanner(Activity activity, AdsModule adsModule, boolean isFallBack) {
        logMediator("banner", AdsModule.mBannerMediator);
        return new AdMobBanner(activity, adsModule);
    }

    /**
     * The three flags are set right after construction, so the interstitial already knows whether
     * it is static, on exit or on start before any caller uses it.
     */
    public static IInterstitialInterface createInterstitial(Activity activity, AdsModule adsModule, boolean isStatic, boolean isOnExit, boolean isOnStart) {
        logMediator("interstitial", AdsModule.mInterstitialMediator);
        final IInterstitialInterface interstitial = new AdMobInterstitial(adsModule, activity);
        interstitial.setIsStatic(isStatic);
        interstitial.setIsOnExit(isOnExit);
        interstitial.setIsOnStart(isOnStart);
        return interstitial;
    }

    /**
     * Static waterfall entries get the static fallback class. All other entries get a plain
     * AdMobInterstitial, and none of its flags are set here.
     */
    public static IInterstitialInterface createInterstitialForWaterFall(Activity activity, AdsModule adsModule, boolean isStatic) {
        logMediator("interstitial", AdsModule.mInterstitialMediator);
        if (isStatic) {
            return new AdMobInterstitialForFallBackStatic(activity, adsModule);
        }
        return new AdMobInterstitial(adsModule, activity);
    }

    /**
     * Logged against the rewarded-video mediator. The object is marked rewarded before it is
     * returned.
     */
    public static IInterstitialInterface createInterstitialRewarded(Activity activity, AdsModule adsModule, boolean isFallBack) {
        logMediator("rewarded interstitial", AdsModule.mRvMediator);
        final IInterstitialInterface rewardedInterstitial = new AdMobRewardedInterstitial(activity, adsModule);
        rewardedInterstitial.setIsRewarded(true);
        return rewardedInterstitial;
    }

    /**
     * isFallBack picks AdMobRewardedVideoForFallBack. Without it, AdMob_RewardedVideo is built.
     */
    public static IRewardedVideoInterface createRewardedVideo(Activity activity, AdsModule adsModule, boolean isFallBack) {
        logMediator("rewarded video", AdsModule.mRvMediator);
        if (isFallBack) {
            return new AdMobRewardedVideoForFallBack(activity, adsModule);
        }
        return new AdMob_RewardedVideo(activity, adsModule);
    }
}
