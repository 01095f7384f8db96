/*
 * Base for rewarded video ads that turns mediator lifecycle events into state changes, log text
 * and callbacks through getICallBacksToCpp. handleAdLifeCycle holds LOCK_LIFE_CYCLE, logs the
 * message from getLogMessageForLifeCycleEvent, then updates the loading, loaded and showing flags
 * and reports video availability and video end. It also keeps the static AdsModule skipped flag:
 * showing sets it true and only a REWARDED event clears it, so a video closed before its reward
 * ends as skipped.
 */
package com.nortarix.monetization.ads.infrastructure.rootclasses;

import android.app.Activity;
import android.text.TextUtils;

import com.nortarix.global_module.Logger;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.infrastructure.enums.EFullAdLifeCycle;
import com.nortarix.monetization.ads.infrastructure.enums.EMediators;
import com.nortarix.monetization.ads.infrastructure.interfaces.IRewardedVideoInterface;

import java.util.Locale;

public abstract class RewardedVideoAd
        extends Ad
        implements IRewardedVideoInterface {

    protected RewardedVideoAd(Activity activity, AdsModule adsModule) {
        super(activity, adsModule);
    }

    @Override
    public String getLogMessageForLifeCycleEvent(EFullAdLifeCycle eventType) {
        // With logging off an empty string is returned without any formatting.
        if (!Logger.isLoggingEnabled()) {
            return "";
        }

        String mediatorName = getMediator().name();
        String adUnitID = getAdUnitId();
        String adapterName = getAdapterName();

        switch (eventType) {
            case LOADED_SUCCESS:
                return String.format(Locale.getDefault(),
                        "[%s] Rewarded video with ad unit id [%s] was loaded successfully. adapter is [%s]",
                        mediatorName, adUnitID, adapterName);
            case LOADED_FAIL:
                return String.format(Locale.getDefault(),
                        "[%s] Rewarded video with ad unit id [%s] failed to load. adapter is [%s]. Reason is [%s]",
                        mediatorName, adUnitID, adapterName, getLoadFailReason());
            case SHOW_SUCCESS:
                return String.format(Locale.getDefault(),
                        "[%s] Rewarded video with ad unit id [%s] showed. adapter is [%s]",
                        mediatorName, adUnitID, adapterName);
            case SHOW_FAIL:
                return String.format(Locale.getDefault(),
                        "[%s] Rewarded video with ad unit id [%s] failed to show. adapter is [%s]. reason is [%s]",
                        mediatorName, adUnitID, adapterName, getShowFailReason());
            case DISMISSED:
                return String.format(Locale.getDefault(),
                        "[%s] Rewarded video with ad unit id [%s] dismissed. adapter is [%s]",
                        mediatorName, adUnitID, adapterName);
            case REWARDED:
                return String.format(Locale.getDefault(),
                        "[%s] Rewarded video with ad unit id [%s] rewarded. adapter is [%s]",
                        mediatorName, adUnitID, adapterName);
            case CLICKED:
                return String.format(Locale.getDefault(),
                        "[%s] Rewarded video with ad unit id [%s] clicked. adapter is [%s]",
                        mediatorName, adUnitID, adapterName);
            case IMPRESSION:
                return String.format(Locale.getDefault(),
                        "[%s] Rewarded video with ad unit id [%s] recorded impression. adapter is [%s]",
                        mediatorName, adUnitID, adapterName);
            default:
                return String.format(Locale.getDefault(),
                        "[%s] Rewarded video with ad unit id [%s] triggered unknown event. adapter is [%s]",
                        mediatorName, adUnitID, adapterName);
        }
    }

    protected void handleAdLifeCycle(EFullAdLifeCycle eventType) {
        handleAdLifeCycle(eventType, null);
    }

    /**
     * Holding LOCK_LIFE_CYCLE keeps one event's flag updates from interleaving with another's;
     * CLICKED and IMPRESSION have no case and are only logged.
     */
    protected void handleAdLifeCycle(EFullAdLifeCycle eventType, String reason) {
        synchronized (LOCK_LIFE_CYCLE) {
            Logger.logmsg(getLogTags(), getLogMessageForLifeCycleEvent(eventType));
            switch (eventType) {
                case LOADED_SUCCESS:
                    setIsLoading(false);
                    setLoadTime(System.currentTimeMillis());
                    setIsLoaded(true);
                    // Availability is reported true here and false on load failure, both before
                    // the reload policy runs.
                    getICallBacksToCpp().callBackVideoAvailableChanged(this, true);
                    handleReloadActionOnLoad();
                    break;
                case LOADED_FAIL:
                    setIsLoading(false);
                    setAdapterName(null);
                    setIsLoaded(false);
                    getICallBacksToCpp().callBackVideoAvailableChanged(this, false);
                    handleReloadActionOnFailedLoad();
                    break;
                case SHOW_SUCCESS:
                    setIsLoaded(false);
                    setIsShowing(true);
                    // Skipped is assumed until REWARDED sets it false; availability goes false
                    // because this video is no longer loaded.
                    AdsModule.setVideoSkipped(true);
                    getICallBacksToCpp().callBackVideoAvailableChanged(this, false);
                    // Reload timing depends on the mediator: for MAX the next load starts on
                    // DISMISSED, for any other it starts here at show, so a show followed by a
                    // close calls load once either way.
                    if (EMediators.MAX != getMediator()) {
                        load();
                    }
                    break;
                // A failed show ends the video as skipped and starts no reload; loaded is left as
                // it was.
                case SHOW_FAIL:
                    setIsShowing(false);
                    AdsModule.setVideoSkipped(true);
                    getICallBacksToCpp().callBackVideoEnded();
                    break;
                case DISMISSED:
                    setIsShowing(false);
                    getICallBacksToCpp().callBackVideoEnded();
                    if (EMediators.MAX == getMediator()) {
                        load();
                    }
                    break;
                // Only the skipped flag changes; the video end is still reported by DISMISSED.
                case REWARDED:
                    AdsModule.setVideoSkipped(false);
                    break;
                case GENERAL_ERROR:
                    // A non-empty reason is logged, then the video is reported ended and skipped
                    // without any flag changes.
                    if (!TextUtils.isEmpty(reason)) {
                        Logger.logmsg(getLogTags(), reason);
                    }
                    AdsModule.setVideoSkipped(true);
                    getICallBacksToCpp().callBackVideoEnded();
                    break;
            }
        }
    }
}
