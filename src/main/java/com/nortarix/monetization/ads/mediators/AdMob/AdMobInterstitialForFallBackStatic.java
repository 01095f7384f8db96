/*
 * A static fallback interstitial that uses a fixed ad unit id from resources and its own log tag.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import android.app.Activity;

import com.nortarix.global_module.Logger;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.AdsModule;

import java.util.ArrayList;
import java.util.List;

public class AdMobInterstitialForFallBackStatic extends AdMobInterstitial
{

    public AdMobInterstitialForFallBackStatic(Activity activity, AdsModule bridge)
    {
        super(bridge,activity);
    }

    @Override
    public String getAdUnitId()
    {
        // The unit id comes from a string resource rather than from the parent's source.
        return getActivity().getString(R.string.admob_interstitial_ad_unit_id_fall_back_static);
    }

    @Override
    public String[] getLogTags()
    {
        if (Logger.isLoggingEnabled() && mLogTags == null)
        {
            List<String> list = new ArrayList<>();
            list.add("nortarix_interstitial_waterfall");

            mLogTags = list.toArray(new String[0]);
        }

        return super.getLogTags();
    }

    @Override
    public boolean isLoaded()
    {
        // Reads the loaded field directly, so the fake no-fill check in the parent's isLoaded()
        // does not apply.
        return mIsLoaded;
    }

    @Override
    protected String getNameForInterstitialType()
    {
        return "Static interstitial for fall back";
    }
}
