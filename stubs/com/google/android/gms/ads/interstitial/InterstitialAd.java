/*
 * Stand-in for the Google Mobile Ads SDK; not the real SDK. It reaches no ad server: a load succeeds
 * for a non-empty ad unit id and fails for an empty one, and each call is written to the Android log.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {

    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        load(adUnitId, request, callback, InterstitialAd::new);
    }

    public void show(Activity activity) {
        show(activity, null);
    }
}
