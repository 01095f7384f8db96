/*
 * Loads and shows a full-screen AdMob interstitial. load() builds a request carrying the stored
 * npa preference, marks the ad as loading and posts the SDK's static load call to the UI thread.
 * The load callback keeps the returned ad, records its adapter, raises LOADED_SUCCESS and attaches
 * a full-screen callback if none is set. show() refuses while an App Open ad is showing, otherwise
 * presents the stored ad on the UI thread. The full-screen callback then reports shows,
 * dismissals, failures and clicks to handleAdLifeCycle and the bridge. destroy() detaches those
 * callbacks and drops the ad.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.nortarix.global_module.EAdType;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.MonetizationStatsManager;
import com.nortarix.monetization.ads.infrastructure.enums.EFullAdLifeCycle;
import com.nortarix.monetization.ads.infrastructure.enums.EMediators;
import com.nortarix.monetization.ads.infrastructure.rootclasses.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdMobInterstitial extends InterstitialAd
{

    /**
     * Set only in onAdLoaded and cleared in destroy(); show() and the shown callback read it.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;

    public AdMobInterstitial(AdsModule bridge, Activity activity)
    {
        super(activity, bridge);
    }

    /**
     * Clicks and shows go to the bridge and the stats manager; dismissals and show failures go to
     * handleAdLifeCycle.
     */
    private FullScreenContentCallback getFullScreenContentCallBAck()
    {
        return new FullScreenContentCallback()
        {
            @Override
            public void onAdClicked()
            {
                super.onAdClicked();
                AdsModule.sBridge.reportEventInterstitialTap(EMediators.ADMOB.name());
            }

            @Override
            public void onAdDismissedFullScreenContent()
            {
                super.onAdDismissedFullScreenContent();
                handleAdLifeCycle(EFullAdLifeCycle.DISMISSED);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError)
            {
                super.onAdFailedToShowFullScreenContent(adError);
                // The reason is stored before the SHOW_FAIL event so the handler can read it.
                setShowFailReason(adError.getMessage());
                handleAdLifeCycle(EFullAdLifeCycle.SHOW_FAIL);
            }

            @Override
            public void onAdImpression()
            {
                // Impressions raise no lifecycle event here; the show is counted in
                // onAdShowedFullScreenContent.
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent()
            {
                super.onAdShowedFullScreenContent();
                handleAdLifeCycle(EFullAdLifeCycle.SHOW_SUCCESS);

                // Builds the reported network string in the form "(<adapter class>) (<ad unit
                // id>)".
                final StringBuilder network = new StringBuilder();
                network.append("(");
                network.append(mInterstitialAd.getResponseInfo().getMediationAdapterClassName());
                network.append(") (");
                network.append(mInterstitialAd.getAdUnitId());
                network.append(")");
                final String networkName = network.toString();
                AdsModule.sBridge.reportEventInterstitialShown(networkName);

                // The show is counted under the interstitial remote-config selector.
                MonetizationStatsManager.getsInstance()
                        .onAdShowed(RemoteConfigManger.Selectors.Interstitial);
            }
        };
    }

    private InterstitialAdLoadCallback getInterstitialAdLoadCallback()
    {
        return new InterstitialAdLoadCallback()
        {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
            {
                super.onAdFailedToLoad(loadAdError);
                setLoadFailReason(loadAdError.getMessage());
                handleAdLifeCycle(EFullAdLifeCycle.LOADED_FAIL);
            }

            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd)
            {
                super.onAdLoaded(interstitialAd);

                // The reference is replaced before the lifecycle event, so handlers and a later
                // show() see the new ad.
                mInterstitialAd = interstitialAd;

                setAdapterName(mInterstitialAd.getResponseInfo().getMediationAdapterClassName());
                final EFullAdLifeCycle lifecycleEvent = EFullAdLifeCycle.LOADED_SUCCESS;
                handleAdLifeCycle(lifecycleEvent);

                // A callback is attached only when the ad has none, so an existing callback is not
                // replaced.
                if (null == mInterstitialAd.getFullScreenContentCallback())
                {
                    mInterstitialAd.setFullScreenContentCallback(getFullScreenContentCallBAck());
                }

            }

        };
    }

    @Override
    public void destroy()
    {
        if (mInterstitialAd != null)
        {
            // The listeners are detached before the reference is dropped; clearing the loaded flag
            // makes the next load() request a new ad.
            mInterstitialAd.setOnPaidEventListener(null);
            mInterstitialAd.setFullScreenContentCallback(null);

        }
        mInterstitialAd = null;
        setIsLoaded(false);
    }

    protected AdRequest getAdRequest()
    {
        // Reads the same "npa" preference as the banner; stored true sends npa="1" and false or
        // missing sends "0".
        final boolean npa = AdsModule.sBridge.getSharedPreferncesInstance().getBoolean("npa",
                false);
        final String npaVal = npa ? "1" : "0";
        final Bundle extras = new Bundle();
        extras.putString("npa", npaVal);

        Logger.logmsg("new_gdpr consent", "AdRequest for interstitial of type [%s] use " +
                "npa = [%s]", getNameForInterstitialType(), npa);

        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    }

    @Override
    public EAdType getAdType()
    {
        // The exit variant reports a separate ad type from the regular interstitial.
        if (isOnExit())
        {
            return EAdType.INTERSTITIAL_EXIT;
        }
        else
        {
            return EAdType.INTERSTITIAL;
        }
    }

    @Override
    public String[] getLogTags()
    {
        if (Logger.isLoggingEnabled() && mLogTags == null)
        {
            List<String> list = new ArrayList<>();
            list.add("AdMobAds");
            list.add("interForRv");
            list.add("AdMobAds_Interstitial");
            list.add("nortarix_clock_work_inter");

            // Static and exit variants add their own tags to the shared list.
            if (isStatic())
            {
                list.add(Logger.INTER_STATIC);
            }
            if (isOnExit())
            {
                list.add(Logger.INTER_EXIT);
            }
            mLogTags = list.toArray(new String[0]);
        }

        return super.getLogTags();
    }

    @Override
    public EMediators getMediator()
    {
        return EMediators.ADMOB;
    }

    @Override
    public boolean hasInterstitialInterface()
    {
        return getICallBacksToCpp() != null;
    }

    @Override
    public boolean isLoaded()
    {
        // While fake no-fill is on, the ad reports not loaded even if the base class holds one;
        // for example, flag true gives false.
        return (!RemoteConfigManger.getInstance().isFakeNoFillForMainInterstitial()) &&
                super.isLoaded();
    }

    @Override
    public void load()
    {
        Logger.logmsg(getLogTags(), "Got a call to load interstitial of type [%s]",
                getNameForInterstitialType());

        if (isLoaded())
        {
            Logger.logmsg(getLogTags(), "interstitial of type [%s] is already loaded",
                    getNameForInterstitialType());
            // An already loaded ad is reloaded only when it is expired and expiration is enabled;
            // for example, an expired ad with expiration off returns here.
            if (!(isExpired() && RemoteConfigManger.getInstance().isExpirationForInterstitialsActive
                    ()))
            {
                // not expired or expiration is inactive, no need in loading, we are good
                return;
            }
            else
            {
                Logger.logmsg(getLogTags(), "interstitial of type [%s] is expired and the " +
                        "consume old ads active in FB, so proceeding with loading",
                        getNameForInterstitialType());
            }
        }

        try
        {
            final AdRequest adRequest = getAdRequest();

            Logger.logmsg(getLogTags(), "Requesting to load interstitial of type [%s] from AdMob" +
                    " with ad unit id [%s]", getNameForInterstitialType(), getAdUnitId());
            // Loading is flagged before the request is posted; the SDK call itself runs later on
            // the UI thread, so this try block only catches errors from building and posting the
            // request.
            setIsLoading(true);

            final Runnable loadRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    // Each load gets a new callback, whose onAdLoaded replaces mInterstitialAd.
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(getActivity(),
                            getAdUnitId(), adRequest, getInterstitialAdLoadCallback());

                }
            };
            getActivity().runOnUiThread(loadRunnable);
        }
        catch (Exception e)
        {
            Logger.logmsg(getLogTags(), "Exception raised while loading interstitial of type " +
                    "[%s] from AdMob. Stack trace is [%s]", getNameForInterstitialType(),
                    e.getMessage());
        }
    }

    @Override
    public void onPause()
    {

    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void show()
    {
        Logger.logmsg(getLogTags(), "Interface got a call to show interstitial of type [%s]",
                getNameForInterstitialType());

        // While an App Open ad is on screen, the request is reported as GENERAL_ERROR instead of
        // being shown.
        if (AdMobAppOpenManager.getIsShowingAd().get())
        {
            handleAdLifeCycle(EFullAdLifeCycle.GENERAL_ERROR,
                    String.format(Locale.getDefault(), "Got a call to show interstitial of type [%s] but " +
                            "App Open ad is showing. Aborting", getNameForInterstitialType()));
        }
        else
        {
            if (!isShowing())
            {
                final Runnable showRunnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mInterstitialAd != null)
                        {
                            try
                            {
                                mInterstitialAd.show(getActivity());
                                // The base show() runs only after the SDK show call returns
                                // without throwing.
                                AdMobInterstitial.super.show();
                            }
                            catch (Exception e)
                            {
                                // The error is reported only when a native callback interface is
                                // present.
                                if (hasInterstitialInterface())
                                {
                                    handleAdLifeCycle(EFullAdLifeCycle.GENERAL_ERROR,
                                            String.format(Locale.getDefault(), "Exception thrown " +
                                                            "while trying to show interstitial of type [%s]. Message is [%s]",
                                                    getNameForInterstitialType(), e.getMessage()));
                                }
                            }
                        }
                        else
                        {
                            Logger.logmsg(getLogTags(), "Object is null can not show");
                            // With no loaded ad, the native side gets a dismiss callback instead
                            // of a show.
                            if (hasInterstitialInterface())
                            {
                                getICallBacksToCpp().callBackDismissInterstitialAd();
                            }
                        }
                    }
                };
                getActivity().runOnUiThread(showRunnable);
            }
            else
            {
                // A second show while one is already on screen answers with a dismiss through the
                // module.
                getAdsModule().callBackDismissInterstitialAd();

                Logger.logmsg(getLogTags(), "Got a call to show interstitial of type [%s] but an ad is already showing showing. Aborting",
                            getNameForInterstitialType(), getNameForInterstitialType());

            }
        }
    }
}
