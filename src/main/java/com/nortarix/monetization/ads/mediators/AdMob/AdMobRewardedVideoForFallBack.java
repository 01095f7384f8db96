/*
 * Rewarded-video variant that loads from a fallback ad unit resource, logs under the waterfall tag
 * alone, and uses its own remote-config fake no-fill switch.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import android.app.Activity;

import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.AdsModule;

import java.util.ArrayList;
import java.util.List;

public class AdMobRewardedVideoForFallBack extends AdMob_RewardedVideo {

    public AdMobRewardedVideoForFallBack(Activity appActivity, AdsModule adsModule) {
        super(appActivity, adsModule);
    }

    @Override
    public String getAdUnitId() {
        return getActivity().getString(R.string.admob_rv_ad_unit_id_fall_back);
    }

    /**
     * Filling mLogTags before calling up keeps the parent from setting its own tags.
     */
    @Override
    public String[] getLogTags() {
        if ( Logger.isLoggingEnabled() && mLogTags == null ) {
            List<String> localLogTags = new ArrayList<>();
            localLogTags.add("nortarix_rv_waterfall");

            mLogTags = localLogTags.toArray(new String[0]);
        }

        return super.getLogTags();
    }

    /**
     * Reads mIsLoaded directly, so the parent's rewarded-video fake no-fill switch does not apply
     * here.
     */
    @Override
    public boolean isLoaded() {
        return !RemoteConfigManger.getInstance().isFakeNoFillForSecondaryRv() && mIsLoaded;
    }
}
