/*
 * Shows an AdMob AdView as a banner. The banner sits in a PopupWindow placed at the bottom of the
 * activity's window. create() builds and configures the AdView on the UI thread. show() resumes
 * it, creates the popup on first use, puts the banner in the popup's FrameLayout, positions the
 * popup, attaches a fresh AdListener and starts a load; that listener forwards load, click and
 * impression events to handleAdLifeCycle. remove() hides the banner and dismisses the popup but
 * keeps the AdView, and destroy() releases it. load(), show(), onPause() and onResume() do nothing
 * while mBanner is null, so create() must have run first.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.nortarix.global_module.EAdType;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.infrastructure.enums.EFullAdLifeCycle;
import com.nortarix.monetization.ads.infrastructure.enums.EMediators;
import com.nortarix.monetization.ads.infrastructure.rootclasses.BannerAd;

import java.util.ArrayList;
import java.util.List;

public class AdMobBanner extends BannerAd
{

    /**
     * Set to true at the end of a show once the load has been requested, and set to false by
     * remove(); refresh() re-shows only while it is true.
     */
    protected boolean popUpIsShowing = false;
    /**
     * Set to true on every show and to false on remove(); together with the next flag it gates the
     * update made in onAdLoaded.
     */
    private boolean mIsNewBanner = false;
    private boolean mHasSentRegularBannerImpressionEvent = false;
    /**
     * Adaptive size cached on the first getAdSize() call while adaptive banners are enabled; it is
     * never recomputed, so later calls keep the first measured width.
     */
    private AdSize mAdSize;
    private AdView mBanner;

    public AdMobBanner(Activity activity, AdsModule adsModule)
    {
        super(activity, adsModule);
    }

    /**
     * A new listener is built for each show, and setAdListener replaces the previous one, so only
     * the latest listener receives events.
     */
    private AdListener getAdListener()
    {
        return new AdListener()
        {
            @Override
            public void onAdClicked()
            {
                super.onAdClicked();
                handleAdLifeCycle(EFullAdLifeCycle.CLICKED);
            }

            @Override
            public void onAdClosed()
            {
                super.onAdClosed();
                Logger.logmsg(getLogTags(), getMediator().name() + " Banner ad closed");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
            {
                super.onAdFailedToLoad(loadAdError);
                // The reason is stored before the LOADED_FAIL event is handled, so the handler can
                // read it.
                setLoadFailReason(loadAdError.getMessage());
                handleAdLifeCycle(EFullAdLifeCycle.LOADED_FAIL);
                // Pauses the view after a failed load; the next show() calls resume() before
                // loading again.
                mBanner.pause();
            }

            @Override
            public void onAdImpression()
            {
                super.onAdImpression();
                handleAdLifeCycle(EFullAdLifeCycle.IMPRESSION);
            }

            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
                // Response info may be null, so the adapter name is only updated when it exists.
                final ResponseInfo responseInfo = mBanner.getResponseInfo();
                if (null != responseInfo)
                {
                    setAdapterName(responseInfo.getMediationAdapterClassName());
                }
                handleAdLifeCycle(EFullAdLifeCycle.LOADED_SUCCESS);

                // The flag is set only for a banner newly shown by show(), not yet marked, and
                // whose popup is currently up.
                if (mIsNewBanner && !mHasSentRegularBannerImpressionEvent &&
                        AdMobBanner.this.popUpIsShowing)
                {
                    mHasSentRegularBannerImpressionEvent = true;
                }
            }

            @Override
            public void onAdOpened()
            {
                super.onAdOpened();
                Logger.logmsg(getLogTags(), getMediator().name() + " Banner ad opened");
            }
        };
    }

    protected AdRequest buildAdRequestWithTestDevices()
    {
        // Reads the stored "npa" preference (false when absent) and passes it to the AdMob adapter
        // as the string extra "1" or "0"; for example, a stored true sends npa="1", which requests
        // non-personalized ads.
        final boolean npa = AdsModule.sBridge.getSharedPreferncesInstance().getBoolean("npa",
                false);
        final String npaVal = npa ? "1" : "0";
        final Bundle extras = new Bundle();
        extras.putString("npa", npaVal);
        Logger.logmsg("new_gdpr consent", "AdRequest for banners use npa = [%s]", npa);

        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    }

    @Override
    public void create()
    {
        final Activity activity = getActivity();
        // Builds and configures a View, so this work is posted to the UI thread; mBanner is
        // assigned only when the runnable runs, not when create() returns.
        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                mBanner = new AdView(activity);
                mBanner.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
                // The size must be set before any loadAd call; with adaptive banners this also
                // fills the mAdSize cache.
                mBanner.setAdSize(getAdSize());
                mBanner.setAdUnitId(getAdUnitId());
                Logger.logmsg(AdMobBanner.class, getLogTags(), "Creating Banner ad with unit id " + mBanner.getAdUnitId());
            }
        });
    }

    @Override
    public void createPopUpWindow()
    {
        // show() casts the popup's content view to FrameLayout, so the content must stay a
        // FrameLayout.
        final FrameLayout layout = new FrameLayout(getActivity());
        layout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // The popup is stored in the inherited field, which getPopUpWindow() and hasPopUpWindow()
        // read.
        mPopupWindow = new PopupWindow(layout,
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // With clipping disabled, the popup can be placed at the bottom offset computed in show()
        // even where it meets the screen edge.
        getPopUpWindow().setClippingEnabled(false);
    }

    @Override
    public void destroy()
    {
        getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                // The null check lets destroy run more than once; clearing the field turns later
                // load/show/pause/resume calls into no-ops.
                if (mBanner != null)
                {
                    mBanner.destroy();
                    mBanner = null;
                }
            }
        });
    }

    /**
     * Uses the standard fixed BANNER size unless remote config enables adaptive banners; in that
     * case the size is derived from the window width in dp and cached.
     */
    protected AdSize getAdSize()
    {
        if (RemoteConfigManger.getInstance().shouldUseAdaptiveBanners())
        {
            if (mAdSize == null)
            {
                final float density = getActivity().getResources().getDisplayMetrics().density;
                int adWidthPixels;

                // For API Level >= 30 (Android 11.0+), use getCurrentWindowMetrics method to get width
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                {
                    // On API 30 and above, the current window bounds give the width.
                    adWidthPixels = getActivity().getWindowManager()
                            .getCurrentWindowMetrics()
                            .getBounds()
                            .width();
                }
                else
                {
                    final Display display = getActivity().getWindowManager().getDefaultDisplay();
                    // On API Level < 30, use getMetrics method to get width
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    adWidthPixels = outMetrics.widthPixels;
                }

                // Converts pixels to dp, truncating; for example, 1080 px at density 2.75 gives
                // 392.7, stored as 392.
                final int adWidth = (int) (adWidthPixels / density);

                // anchored adaptive banner sized to the current orientation
                mAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
            }
            return mAdSize;
        }
        return AdSize.BANNER;
    }

    @Override
    public EAdType getAdType()
    {
        return EAdType.BANNER;
    }

    @Override
    public int getHeight()
    {
        // Pixel height of the same size used by the AdView, so it matches the popup offset
        // computed in show().
        return getAdSize().getHeightInPixels(getActivity());
    }

    @Override
    public String[] getLogTags()
    {
        // The tag list is built at most once, and only while logging is enabled.
        if (Logger.isLoggingEnabled() && mLogTags == null)
        {
            List<String> list = new ArrayList<>();
            list.add("nortarix_banner_waterfall");
            list.add("AdMobAds_Banner");
            list.add("AdMobAds");
            list.add("banners_special");
            list.add("offline_banner");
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
    public boolean hasPopUpWindow()
    {
        return getPopUpWindow() != null;
    }

    @Override
    public boolean isFakNoFillActive()
    {
        // When this remote flag is on and the banner waterfall is active, show() loads the banner
        // without displaying the popup.
        return RemoteConfigManger.getInstance().isFakeNoFillForBanner();
    }

    @Override
    public boolean isLoading()
    {
        return mBanner.isLoading();
    }

    @Override
    public void load()
    {
        // No-op before create()'s runnable has assigned mBanner or after destroy().
        if (mBanner != null)
        {
            mBanner.loadAd(buildAdRequestWithTestDevices());
        }
    }

    @Override
    public void onPause()
    {
        // The AdView is touched only on the UI thread; the null check covers calls made before
        // create() or after destroy().
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (mBanner != null)
                {
                    mBanner.pause();
                }
            }
        });
    }

    @Override
    public void onResume()
    {
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (mBanner != null)
                {
                    mBanner.resume();
                }
            }
        });
    }

    @Override
    public void refresh(final ViewGroup activityContentView)
    {
        // Re-shows only a banner that was visible, placing the popup against the new content view.
        if (popUpIsShowing)
        {
            show(activityContentView);
        }
    }

    @Override
    public void remove(Activity activity)
    {
        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                // since the banner have been removed, we are not trying to send impression,
                // it will be send when Create and Show will call again
                mIsNewBanner = false;

                if (mBanner != null)
                {
                    // The AdView is disabled and hidden but kept, so a later show can re-enable it
                    // without calling create() again.
                    mBanner.setEnabled(false);
                    mBanner.setVisibility(View.INVISIBLE);
                }

                // Dismissing is guarded so that a popup that was never created, or is already
                // hidden, is skipped.
                if (hasPopUpWindow() && getPopUpWindow().isShowing())
                {
                    getPopUpWindow().dismiss();
                }
                popUpIsShowing = false;
            }
        });
    }

    @Override
    public void show(ViewGroup activityContentView)
    {

        // When the native side has not asked for the banner, nothing is posted to the UI thread.
        if (!getShouldShowFromCpp())
        {
            return;
        }

        getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                if (mBanner != null)
                {

                    // Resume balances a pause from onPause() or from a failed load.
                    mBanner.resume();

                    // in case banner have been reloaded, we are trying to send impression for regular banner
                    mIsNewBanner = true;
                    // Reset on every show so onAdLoaded can set it again for this display.
                    mHasSentRegularBannerImpressionEvent = false;

                    // The popup is created lazily on the first show.
                    if (getPopUpWindow() == null)
                    {
                        createPopUpWindow();
                    }
                    mBanner.setEnabled(true);
                    mBanner.setVisibility(View.VISIBLE);

                    if (hasPopUpWindow())
                    {
                        final FrameLayout layout = (FrameLayout) getPopUpWindow().getContentView();
                        // Detaches the banner if an earlier show added it here, because addView
                        // throws for a child that already has a parent.
                        layout.removeAllViews();
                        // addView gives the banner FrameLayout.LayoutParams, which makes the cast
                        // below valid.
                        layout.addView(mBanner);
                        ((FrameLayout.LayoutParams) mBanner.getLayoutParams()).gravity =
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

                        // showAtLocation throws BadTokenException when the activity's window is
                        // not attached.
                        try
                        {

                            if (hasPopUpWindow())
                            {
                                final Activity a = getActivity();
                                final int adHeightPixels = getAdSize().getHeightInPixels(a);
                                final int bannerW = getAdSize().getWidthInPixels(a);
                                final View topDecor = a.getWindow().getDecorView();
                                final int screenH = topDecor.getHeight();
                                final int screenW = topDecor.getWidth();
                                // The popup's top edge is the window height minus the ad height;
                                // for example, 2400 px minus 150 px places it at y = 2250, so the
                                // banner ends at the bottom.
                                final int topOfBannerH = screenH - adHeightPixels;

                                Logger.logmsg("AdMobAds_Banner", "Banner specs screen width is [%d]. " +
                                        "Banner width is [%d]", screenW, bannerW);

                                // The popup is suppressed only when the banner waterfall is active
                                // and fake no-fill is on; the load below still runs.
                                if (!((AdsModule.isWaterFallActiveInFB(EAdType.BANNER)) &&
                                        (AdsModule.isWaterFallActiveInFB(EAdType.BANNER)) &&
                                        isFakNoFillActive()))
                                {
                                    // With NO_GRAVITY, the 0 and topOfBannerH offsets are measured
                                    // from the window's top-left corner.
                                    getPopUpWindow().showAtLocation(activityContentView, Gravity.NO_GRAVITY, 0, topOfBannerH);
                                    getPopUpWindow().update();
                                    // The load listener is told the ad is showing only when the
                                    // popup was actually displayed.
                                    if (getAdLoadListener() != null)
                                    {
                                        getAdLoadListener().onAdIsShowing();
                                    }
                                }
                            }

                            // The listener is attached before load() so the callbacks from this
                            // request reach the current listener.
                            mBanner.setAdListener(getAdListener());
                            Logger.logmsg(getLogTags(), getMediator().name() + " Loading banner, " +
                                    "ad unit id is " +
                                    mBanner.getAdUnitId());
                        }
                        catch (WindowManager.BadTokenException e)
                        {
                            // the pop up could not be attached to the window, give up on this show
                            return;
                        }

                        try
                        {
                            // A load exception is only logged; the banner is still marked as
                            // showing afterwards.
                            AdMobBanner.this.load();
                        }
                        catch (Exception e)
                        {
                            Logger.logmsg(getLogTags(), getMediator().name() + " Error while " +
                                    "banner, ad " +
                                    "unit id is " +
                                    mBanner.getAdUnitId());
                        }

                        popUpIsShowing = true;
                        // If the base class already reports a loaded ad, the flag is marked here,
                        // since onAdLoaded may not fire again for it.
                        if (isLoaded())
                        {
                            mHasSentRegularBannerImpressionEvent = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * The no-argument show does nothing; banners are shown only through show(ViewGroup).
     */
    @Override
    public void show()
    {
    }
}
