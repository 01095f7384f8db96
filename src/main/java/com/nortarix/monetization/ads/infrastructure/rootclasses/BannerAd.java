/*
 * Base for banner ads. It adds an optional PopupWindow host and an atomic flag recording whether
 * the native side asked for display. Subclasses report SDK callbacks through handleAdLifeCycle,
 * which holds LOCK_LIFE_CYCLE while it logs the event and updates the loading and loaded flags. It
 * also shows or hides the popup content, notifies the load listener and, on a click, reports to
 * analytics and the bridge. getLogMessageForLifeCycleEvent builds the text that gets logged.
 */
package com.nortarix.monetization.ads.infrastructure.rootclasses;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.nortarix.global_module.Logger;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.FireBaseAnalytics;
import com.nortarix.monetization.ads.infrastructure.enums.AdEvents;
import com.nortarix.monetization.ads.infrastructure.enums.EFullAdLifeCycle;
import com.nortarix.monetization.ads.infrastructure.interfaces.IBannerInterface;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BannerAd extends Ad implements IBannerInterface
{

    protected final AtomicBoolean mShouldShowFromCpp = new AtomicBoolean(false);
    protected PopupWindow mPopupWindow;

    protected BannerAd(Activity activity, AdsModule adsModule)
    {
        super(activity, adsModule);
    }

    @Override
    public String getLogMessageForLifeCycleEvent(EFullAdLifeCycle event)
    {
        // Skips formatting and the getAdUnitId lookup when logging is off; the empty string is
        // what Logger receives.
        if(!Logger.isLoggingEnabled())
        {
            return "";
        }
        String mediator = getMediator().name();
        switch (event)
        {
            case LOADED_SUCCESS:
                return String.format(Locale.getDefault(), "[%s] Banner with ad unit id [%s] was loaded successfully. adapter is [%s]", mediator, getAdUnitId(), getAdapterName());
            case LOADED_FAIL:
                return String.format(Locale.getDefault(), "[%s] Banner with ad unit id [%s] failed to load. adapter is [%s]. Reason is [%s]", mediator, getAdUnitId(), getAdapterName(), getLoadFailReason());
            case CLICKED:
                return String.format(Locale.getDefault(), "[%s] Banner with ad unit id [%s] clicked. adapter is [%s]", mediator, getAdUnitId(), getAdapterName());
            case SHOW_SUCCESS:
                return String.format(Locale.getDefault(), "[%s] Banner with ad unit id [%s] showed. adapter is [%s]", mediator, getAdUnitId(), getAdapterName());
            case SHOW_FAIL:
                return String.format(Locale.getDefault(), "[%s] Banner with ad unit id [%s] failed to show. adapter is [%s]. reason is [%s]", mediator, getAdUnitId(), getAdapterName(), getShowFailReason());
            case DISMISSED:
                return String.format(Locale.getDefault(), "[%s] Banner with ad unit id [%s] dismissed. adapter is [%s]", mediator, getAdUnitId(), getAdapterName());
            case IMPRESSION:
                return String.format(Locale.getDefault(), "[%s] Banner with ad unit id [%s] recorded impression. adapter is [%s]", mediator, getAdUnitId(), getAdapterName());
        }
        // Covers any event the switch does not list.
        return String.format(Locale.getDefault(), "[%s] Banner with ad unit id [%s] triggered unknown event. adapter is [%s]", mediator, getAdUnitId(), getAdapterName());
    }

    public PopupWindow getPopUpWindow()
    {
        return mPopupWindow;
    }

    public boolean getShouldShowFromCpp()
    {
        return mShouldShowFromCpp.get();
    }

    protected void handleAdLifeCycle(EFullAdLifeCycle event)
    {
        handleAdLifeCycle(event, null);
    }

    public void setShouldShowFromCpp(boolean shouldShowFromCpp)
    {
        mShouldShowFromCpp.set(shouldShowFromCpp);
    }

    protected void handleAdLifeCycle(EFullAdLifeCycle event, String message)
    {
        synchronized (LOCK_LIFE_CYCLE)
        {
            // Logging happens before the switch, so the message reflects the state before this
            // event's updates, such as the adapter name before a failure resets it.
            Logger.logmsg(getLogTags(), getLogMessageForLifeCycleEvent(event));

            switch (event)
            {
                case LOADED_SUCCESS:
                    // Loading is cleared before loaded is set, so during this window the ad
                    // briefly reads as neither loading nor loaded.
                    setIsLoading(false);
                    if (hasPopUpWindow())
                    {
                        // Makes the popup content visible once the banner has something to
                        // display.
                        getPopUpWindow().getContentView().setVisibility(View.VISIBLE);
                    }

                    setIsLoaded(true);

                    if (getAdLoadListener() != null)
                    {
                        getAdLoadListener().onAdLoaded();
                    }

                    break;

                case LOADED_FAIL:
                    setIsLoading(false);
                    // Resets the adapter name to "NA" through setAdapterName's null branch.
                    setAdapterName(null);

                    if (hasPopUpWindow() && getPopUpWindow().getContentView() != null)
                    {
                        // Hides the popup content so a failed banner leaves no empty space
                        // visible.
                        getPopUpWindow().getContentView().setVisibility(View.GONE);
                    }

                    setIsLoaded(false);

                    if (getAdLoadListener() != null)
                    {
                        // The listener receives null rather than an error object; the failure text
                        // is available only through getLoadFailReason.
                        getAdLoadListener().onAdFailedToLoad(null);
                    }

                    break;

                case CLICKED:
                    // A click is reported twice: once to Firebase by ad type, and once to the
                    // bridge with the adapter name.
                    FireBaseAnalytics.reportFireBaseRegularAdEvent(getAdType(), AdEvents.BANNER_TAP, getActivity());
                    AdsModule.sBridge.reportEventBannerTap(getAdapterName());
                    break;

                default:
                    break;

            }
        }
    }

}
