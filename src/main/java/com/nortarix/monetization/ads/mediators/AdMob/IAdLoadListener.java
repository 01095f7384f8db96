/*
 * Callback contract for an ad being shown, loading, or failing to load with a LoadAdError.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import com.google.android.gms.ads.LoadAdError;

public interface IAdLoadListener {
    void onAdIsShowing();
    void onAdLoaded();
    void onAdFailedToLoad(LoadAdError loadAdError);
}
