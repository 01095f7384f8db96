/*
 * Logs each ad event to Firebase Analytics under the lower-cased enum name, so BANNER_TAP becomes
 * banner_tap. The ad type's enum name goes in the ad_type parameter.
 */
package com.nortarix.monetization.ads;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nortarix.global_module.EAdType;
import com.nortarix.monetization.ads.infrastructure.enums.AdEvents;

/**
 * Reports ad events to Firebase Analytics.
 */
public class FireBaseAnalytics {

    public static void reportFireBaseRegularAdEvent(EAdType adType, AdEvents adEvent, Activity activity) {
        final Bundle params = new Bundle();
        params.putString("ad_type", adType.name());
        FirebaseAnalytics.getInstance(activity).logEvent(adEvent.name().toLowerCase(), params);
    }
}
