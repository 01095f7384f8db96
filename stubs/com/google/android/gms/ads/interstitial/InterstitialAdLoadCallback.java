/*
 * Stand-in for the Google Mobile Ads SDK; not the real SDK. It reaches no ad server: a load succeeds
 * for a non-empty ad unit id and fails for an empty one, and each call is written to the Android log.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
