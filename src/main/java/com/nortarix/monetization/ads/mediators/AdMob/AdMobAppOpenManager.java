/*
 * Loads app open ads and shows them when the app comes to the foreground, tracking the current
 * activity through that activity's lifecycle callbacks and foreground starts through the process
 * lifecycle. Each process ON_START goes one of two ways: after a pause it shows an ad only if one
 * is already loaded, otherwise it takes the launch path. The launch path is gated by remote config
 * and a session count, and retries every 500 ms through a Handler while no ad is ready. fetchAd
 * fills mAppOpenAd, and showAd attaches a callback that drops the used ad and fetches the next
 * one. mIsLoading, mIsLoaded and the static mIsShowingAd carry the state between these calls.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.global_module.utils.SharedPreferncesManager;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.MonetizationStatsManager;
import com.nortarix.monetization.ads.infrastructure.interfaces.IAdInterface;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/** Loads and shows application open ads. */
public class AdMobAppOpenManager
        implements LifecycleObserver, Application.ActivityLifecycleCallbacks {


    private static final String LOG_TAG = "AdMobAppOpenManager";
    private static final String TEST_AD_UNIT_ID = "ca-app-pub-3940256099942544/3419835294";
    /**
     * Set only in onAdLoaded and nulled after a dismissal or failed show; isAdAvailable needs it
     * non-null together with mIsLoaded.
     */
    private  AppOpenAd mAppOpenAd = null;

    /**
     * Claimed by compareAndSet in fetchAd so only one load runs at a time. It is released in both
     * load callbacks, when no activity is present, and when starting the load throws.
     */
    private final AtomicBoolean mIsLoading = new AtomicBoolean(false);

    /**
     * Delay in milliseconds between launch-path retries, logged as 0.50 seconds.
     */
    private static final long TIME_BETWEEN_ATTEMPTS_TO_SHOW_AN_ADVERTISEMENT = 500;

    /**
     * Counts launch-path attempts made while no ad is available. It is reset only when the limit
     * is hit, so the count carries over between calls.
     */
    private int mReteyAttempts;

    /**
     * True from onAdLoaded until the ad is dismissed, fails to show, or fails to load.
     */
    private final AtomicBoolean mIsLoaded = new AtomicBoolean(false);
    /**
     * Static, so one flag is shared by every instance and by callers of getIsShowingAd. It turns
     * true only in onAdShowedFullScreenContent, not when showAd is called.
     */
    private static final AtomicBoolean mIsShowingAd = new AtomicBoolean(false);
    /**
     * Created lazily on the first launch-path attempt that finds no ad.
     */
    private ShowAdWorker mShowWorker;
    /**
     * Context for loading and showing. It is updated on start and resume and nulled on destroy.
     */
    private Activity mActivity;

    private final AdsModule mAdsModule;

    /**
     * Set on pause and cleared at the end of onStart, so onStart can tell a return to the
     * foreground from a fresh start.
     */
    private boolean mActivityPaused;


    public AdMobAppOpenManager(Activity activity, AdsModule ref) {
        Logger.logmsg("nortarix_app_open_ad", "App open object created");
        this.mActivity = activity;
        this.mAdsModule = ref;
        // Activity.registerActivityLifecycleCallbacks exists from Q on and reports only this
        // activity's events. Below Q neither callback is registered, so lifecycle events reach
        // this object only through direct calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getActivity().registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        }
    }

    /**
     * Refuses for premium users or while another interstitial from AdsModule is on screen.
     */
    private boolean canShowAd() {
        // don't show ads for premium users
        if (AdsModule.sIsPremium){
            Logger.logmsg("nortarix_app_open_ad", "User is premium. Aborting to show request");
            return false;
        }

        if (isOtherInterstitialShowing()){
            Logger.logmsg("nortarix_app_open_ad", "Other interstitial is showing. Aborting to show request");
            return false;
        }

        return true;

    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    private String getAdUnitId() {
        return getActivity().getResources().getString(R.string.admob_ad_open_id);
    }

    /**
     * Returns the shared AtomicBoolean itself, so a caller can both read and change the flag.
     */
    public static AtomicBoolean getIsShowingAd() {
        return mIsShowingAd;
    }

    /**
     * Checks both the exit interstitial and the currently selected interstitial; either one
     * showing blocks the app open ad.
     */
    private boolean isOtherInterstitialShowing() {
        boolean adWalkExitIsShowing  = mAdsModule.getInterOnExit() != null && mAdsModule.getInterOnExit().isShowing();
        IAdInterface aInterface = mAdsModule.getSelectedInterstitial();

        boolean adWalkInterIsShowing = aInterface != null && aInterface.isShowing();

        return adWalkInterIsShowing || adWalkExitIsShowing;
    }

    /**
     * Launch path. If remote config disables it, or the session count is below the configured
     * first session, it returns without showing and without retrying.
     */
    private void showAdOnCreateApp(){
        // show the app open ad only if its enabled through firebase
        boolean shouldShow = RemoteConfigManger.getInstance().shouldShowApOpenOnLaunch();
        if (shouldShow) {
            // get the session count, we might not want to show the app open from the first session.
            int sessionCount = SharedPreferncesManager.getInt("SESSION_COUNT", 1);
            Logger.logmsg("nortarix_app_open_ad", "Session count is [%d]",sessionCount);
            // check if we met the number of session to show the app open while launching
            if (sessionCount >= RemoteConfigManger.getInstance().getFirstSessionToShowAppOpenOnLaunch()) {
                // An ad that is not loaded yet, or not even asked for yet, is retried below.
                if (isAdAvailable()) {
                    Logger.logmsg("nortarix_app_open_ad", "Figuring out weather to show ad or not....Ad is available");

                    // A refusal here, or an ad already on screen, ends the attempt without
                    // scheduling a retry.
                    if (canShowAd()) {
                        if (mIsShowingAd.get()){
                            return;
                        }

                        // ad is loaded
                        if (mIsLoaded.get()) {
                            Logger.logmsg("app_open_on_start","Figuring out weather to show ad or not....congrats, we can show ad");
                            // Cancels any queued retry so the Handler does not re-enter this path
                            // after the ad is shown.
                            if (mShowWorker != null) {
                                mShowWorker.removeMessages(ShowAdWorker.SHOW);
                            }
                            showAd();

                        } else {
                            MonetizationStatsManager.getsInstance().onAdCouldNotShow(RemoteConfigManger.Selectors.AppOpen);
                        }
                    }
                } else {
                    // Each unavailable attempt counts. Attempts 1 through 14 schedule a retry, so
                    // retries span about 7 seconds, and attempt 15 resets the count and stops.
                    mReteyAttempts++;
                    Logger.logmsg("nortarix_app_open_ad", "Figuring out weather to show ad or not....oops ad is not available");

                    // ad was not loaded
                    if (mShowWorker == null) {
                        mShowWorker = new ShowAdWorker(this);
                    }
                    // Removing before sending keeps at most one SHOW message pending.
                    mShowWorker.removeMessages(ShowAdWorker.SHOW);

                    if (mReteyAttempts < 15) {
                        Logger.logmsg("nortarix_app_open_ad", "Figuring out weather to show ad or not....telling handler to try show the ad in [%.2f] seconds",TIME_BETWEEN_ATTEMPTS_TO_SHOW_AN_ADVERTISEMENT / 1000F);
                        mShowWorker.sendEmptyMessageDelayed(ShowAdWorker.SHOW, TIME_BETWEEN_ATTEMPTS_TO_SHOW_AN_ADVERTISEMENT);
                    } else {
                        mReteyAttempts = 0;
                        Logger.logmsg("nortarix_app_open_ad", "Tried to many times. Giving up");
                    }
                }
            }
        }
        else {
            Logger.logmsg("nortarix_app_open_ad", "App open on start is closed in firebase");
        }
    }

    /**
     * Foreground path after a pause. It never retries: with no ad object it returns at once, and
     * it shows only an ad that is already loaded.
     */
    private void showAdOnResumeAd(){
        Logger.logmsg("nortarix_app_open_ad", "App came to foreground");
        if (mAppOpenAd == null) {
            return;
        }
        if (canShowAd()){
            if (mIsShowingAd.get()){
                return;
            }

            // ad is loaded
            if (mIsLoaded.get()) {
                Logger.logmsg("nortarix_app_open_ad", "Figuring out weather to show ad or not....congrats, we can show ad");
                showAd();
            }
            else {
                if (MonetizationStatsManager.isActiveInFireBase())
                    MonetizationStatsManager.getsInstance().onAdCouldNotShow(RemoteConfigManger.Selectors.AppOpen);
            }
        }
    }

    /** Request an ad. */
    public void fetchAd() {

        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            Logger.logmsg("nortarix_app_open_ad", "Ad is already available aborting fetch");
            return;
        }

        // app open ad is not already loading, we can try to load an ad
        if (mIsLoading.compareAndSet(false,true)) {
            // The load runs only when no ad is available and no other load holds mIsLoading.
            Logger.logmsg("nortarix_app_open_ad", "Ad is not available fetching one");
            AppOpenAd.AppOpenAdLoadCallback loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                            // Called when an app open ad has loaded.
                            mIsLoading.set(false);
                            // isAdAvailable turns true only after the assignment below, since it
                            // needs both mIsLoaded and a non-null ad.
                            mIsLoaded.set(true);
                            Logger.logmsg("nortarix_app_open_ad", "Open ad loaded");
                            super.onAdLoaded(appOpenAd);
                            mAppOpenAd = appOpenAd;

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Called when an app open ad has failed to load.
                            mIsLoading.set(false);
                            // mAppOpenAd is left as it was, so isAdAvailable reports false until a
                            // later load succeeds.
                            mIsLoaded.set(false);
                            Logger.logmsg("nortarix_app_open_ad", "Open ad failed to load because [%s]", loadAdError.getMessage());
                            super.onAdFailedToLoad(loadAdError);

                        }


                    };
            AdRequest request = getAdRequest();

            try{
                // mActivity is nulled in onActivityDestroyed, so there may be no context to load
                // with. The loading flag is then cleared, so a later fetchAd() can load.
                if (getActivity() == null) {
                    mIsLoading.set(false);
                    return;
                }

                Logger.logmsg("nortarix_app_open_ad", "Invoked call to load add");
                // Asynchronous; the result comes back through loadCallback.
                AppOpenAd.load(
                        getActivity(), getAdUnitId(), request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            }
            catch (Exception e){
                // Covers failures while starting the load, such as the resource lookup in
                // getAdUnitId, so the flag does not stay claimed and block later fetches.
                mIsLoading.set(false);
                Logger.logmsg("nortarix_app_open_ad", "Tried to invoke a call to load add but an exception has benn thrown [%s]", e.getMessage());
            }
        }
    }

    public Activity getActivity() {
        return mActivity;
    }

    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        // Requires both a stored ad and the loaded flag.
        return mAppOpenAd != null && mIsLoaded.get();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Logger.logmsg("nortarix_app_open_ad", "LifeCycle : onActivityCreated");
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Once this is null, fetchAd returns early until a later start or resume sets a new
        // activity.
        mActivity = null;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Logger.logmsg("nortarix_app_open_ad", "LifeCycle : onActivityPaused");
        // Read by the next process ON_START to choose the foreground path.
        mActivityPaused = true;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Keeps the reference on the activity that is currently in front.
        mActivity = activity;
        Logger.logmsg("nortarix_app_open_ad", "LifeCycle : onActivityResumed");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // ProcessLifecycleOwner sends ON_START when the app as a whole becomes visible. On first
        // launch mActivityPaused is false and the launch path runs. After going home and coming
        // back it is true, so the foreground path runs.
        Logger.logmsg("nortarix_app_open_ad", "LifeCycle : onActivityStarted");
        Logger.logmsg("nortarix_app_open_ad","Figuring out weather to show ad or not....");

        if (mActivityPaused){
            showAdOnResumeAd();
        }
        else {
            Logger.logmsg("nortarix_app_open_ad","App was created");
            showAdOnCreateApp();
        }

        // Cleared after either path, so the next ON_START without an intervening pause takes the
        // launch path again.
        mActivityPaused = false;
    }

    /**
     * The implicit no-argument Handler constructor binds to the creating thread's looper. The
     * WeakReference lets the manager be collected while messages are pending, and such messages
     * are then ignored.
     */
    static class ShowAdWorker extends  Handler{
        public static final int SHOW = 1;
        private final WeakReference<AdMobAppOpenManager> mAdMobAppOpenManager ;

        ShowAdWorker(AdMobAppOpenManager ref){
            mAdMobAppOpenManager = new WeakReference<>(ref);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Re-runs the whole launch-path check rather than showing directly, so every gate is
            // applied again on each retry.
            if (msg.what == SHOW){
                AdMobAppOpenManager ref = mAdMobAppOpenManager.get();
                if (ref != null)
                    ref.showAdOnCreateApp();
            }
        }
    }

    /** Shows the loaded ad. */
    public void showAd() {
        // Expects mAppOpenAd to be non-null; both show paths check this before calling.
        Logger.logmsg("nortarix_app_open_ad","Got a call to show ad");

        // Set the listener to be notified on changes of the full screen content.
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        Logger.logmsg("nortarix_app_open_ad","Ad clicked");
                        AdsModule.sBridge.reportEventAdOpenTap();
                    }


                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the reference to null so isAdAvailable() returns false.
                        Logger.logmsg("nortarix_app_open_ad","Ad dismissed");
                        // Clearing the ad and both flags makes isAdAvailable false, so the
                        // following fetchAd actually starts a load.
                        mAppOpenAd = null;
                        mIsShowingAd.set(false);
                        mIsLoaded.set(false);

                        fetchAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when fullscreen content failed to show.
                       Logger.logmsg("nortarix_app_open_ad","Ad failed to show. reason is [%s]", adError.getMessage());

                        // An ad that failed to show is dropped like a dismissed one, and a new one
                        // is fetched.
                        mAppOpenAd = null;
                        // Same reset as on dismissal, so a failed show releases the shared showing
                        // flag.
                        mIsShowingAd.set(false);
                        mIsLoaded.set(false);
                        fetchAd();

                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        if (MonetizationStatsManager.isActiveInFireBase())
                            MonetizationStatsManager.getsInstance().onAdShowed(RemoteConfigManger.Selectors.AppOpen);
                        Logger.logmsg("nortarix_app_open_ad","Ad shown");
                        // The only place the shared flag is set. The show paths read it to avoid a
                        // second show.
                        mIsShowingAd.set(true);
                    }
                };
        // The callback is attached before the delayed show so no full-screen event is missed.
        mAppOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        Logger.logmsg("nortarix_app_open_ad","Invoking a call to show");

        // show after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAppOpenAd.show(getActivity());
            }
        },75);
    }
}
