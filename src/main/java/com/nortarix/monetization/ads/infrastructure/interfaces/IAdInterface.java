/*
 * Defines what any ad object exposes: its identity (type, mediator, unit id, adapter name),
 * loading, loaded and showing flags, load and show failure reasons, log formatting, and the
 * lifecycle calls load, show, destroy, onPause and onResume.
 */
package com.nortarix.monetization.ads.infrastructure.interfaces;

import android.app.Activity;

import com.nortarix.global_module.EAdType;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.infrastructure.enums.EFullAdLifeCycle;
import com.nortarix.monetization.ads.infrastructure.enums.EMediators;
import com.nortarix.monetization.ads.mediators.AdMob.IAdLoadListener;

public interface IAdInterface
{
    Activity getActivity();

    IAdLoadListener getAdLoadListener();

    String getAdUnitId();

    AdsModule getAdsModule();

    EAdType getAdType();

    String getLoadFailReason();

    String[] getLogTags();

    EMediators getMediator();

    String getShowFailReason();

    /**
     * In Ad, true once the time since setLoadTime exceeds the remote-configured interstitial
     * expiry.
     */
    boolean isExpired();

    boolean isLoaded();

    boolean isShowing();

    void load();

    void destroy();

    String getLogMessageForLifeCycleEvent(EFullAdLifeCycle event);

    void onPause();

    void onResume();

    void setAdLoadListener(IAdLoadListener mAdsLoadListener);

    void setIsLoaded(final boolean isLoaded);

    void setIsLoading(final boolean isLoading);

    void setIsShowing(boolean isShowing);

    /**
     * Feeds isExpired, so it must be called when a load succeeds.
     */
    void setLoadTime(long loadTimeStamp);

    void show();

    boolean isLoading();

    boolean isFakNoFillActive();

    void setLoadFailReason(String reason);

    void setShowFailReason(String reason);

    void setAdapterName(String adapterName);

    String getAdapterName();
}
