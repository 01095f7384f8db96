/*
 * Callbacks an ad raises toward the native layer: video availability, interstitial dismissal and
 * video end.
 */
package com.nortarix.monetization.ads.infrastructure.interfaces;

public interface ICallBacksToCpp
{
    void callBackVideoAvailableChanged(final IAdInterface ad, final boolean isLoaded);

    void callBackDismissInterstitialAd();

    void callBackVideoEnded();
}
