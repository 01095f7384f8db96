/*
 * Resolves the ad unit id string for an ad type and mediator. For the ADMOB mediator it first asks
 * remote config for a type-specific key and uses any non-empty value it returns. Otherwise it
 * falls back to a string resource chosen by type. Any other mediator, or a type with neither a
 * remote value nor a resource, yields null, so callers must handle null.
 */
package com.nortarix.monetization.ads.infrastructure;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.nortarix.global_module.EAdType;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.infrastructure.enums.EMediators;

public class AdsUnitProvider
{

    public static String getAdUnit(Context context, EAdType adType, EMediators mediator)
    {
        if (EMediators.ADMOB == mediator)
        {
            // A remote value overrides the bundled resource, so a unit id can change without a new
            // build; null and empty both fall through to the resource lookup.
            String adUnit = getAdUnitFromRemoteConfig(adType);
            if (!TextUtils.isEmpty(adUnit))
            {
                return adUnit;
            }

            // Zero marks "no resource for this type": NATIVE_BANNER reaches default here and so
            // can only get a unit id from remote config.
            int resId = 0;
            switch (adType)
            {
                case BANNER:
                    resId = R.string.admob_banner_ad_unit_id;
                    break;

                case INTERSTITIAL:
                    resId = R.string.admob_interstitial_ad_unit_id;
                    break;

                case INTERSTITIAL_EXIT:
                    resId = R.string.admob_interstitial_exit_id;
                    break;

                case VIDEO:
                    resId = R.string.admob_rewardedvideo_ad_unit_id;
                    break;

                case NATIVE_INTER:
                    resId = R.string.native_ad_unit_id_interstitial;
                    break;

                case NATIVE_SESSION_START:
                    resId = R.string.native_ad_unit_id_session_start;
                    break;

                default:
                    break;
            }

            final Resources res = context.getResources();
            // The zero check keeps getString from being called with an id that names no resource,
            // which would throw Resources.NotFoundException.
            if (res != null && resId != 0)
            {
                return res.getString(resId);
            }
        }

        // Reached for every non-ADMOB mediator, and for ADMOB types with no remote value and no
        // resource.
        return null;
    }

    /**
     * INTERSTITIAL_EXIT and REWARDED_INTERSTITIAL have no remote key here; only the cases listed
     * map to a key, and the others have no remote value.
     */
    private static String getAdUnitFromRemoteConfig(EAdType adType)
    {
        String keyString = null;

        switch (adType)
        {
            case BANNER:
                keyString = "admob_banner_unit_id";
                break;
            case INTERSTITIAL:
                keyString = "admob_inter_unit_id";
                break;
            case VIDEO:
                keyString = "admob_video_unit_id";
                break;
            case NATIVE_INTER:
                keyString = "admob_native_inter_unit_id";
                break;
            case NATIVE_SESSION_START:
                keyString = "admob_native_session_start_unit_id";
                break;
            case NATIVE_BANNER:
                keyString = "admob_native_banner_unit_id";
                break;

            default:
                break;

        }

        // A type without a key skips the remote lookup entirely.
        return keyString == null ? null : RemoteConfigManger.getInstance().getStringForKey(keyString);
    }

    /**
     * Returns fixed ids for four types under ADMOB, and null for any other type or mediator.
     */
    private static String getTestAdUnit(Context context, EAdType adType, EMediators mediator)
    {
        if (EMediators.ADMOB == mediator)
        {
            switch (adType)
            {
                case BANNER:
                    return "ca-app-pub-3940256099942544/6300978111";
                case INTERSTITIAL:
                    return "ca-app-pub-3940256099942544/1033173712";
                case VIDEO:
                    return "ca-app-pub-3940256099942544/5224354917";
                case REWARDED_INTERSTITIAL:
                    return "ca-app-pub-3940256099942544/5354046379";
            }
        }

        return null;
    }

}
