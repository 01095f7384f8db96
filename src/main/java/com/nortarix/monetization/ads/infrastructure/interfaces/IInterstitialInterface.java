/*
 * Extends the base ad contract with flags for an interstitial's role (start, exit, static or
 * rewarded), each with a setter.
 */
package com.nortarix.monetization.ads.infrastructure.interfaces;

public interface IInterstitialInterface extends IAdInterface
{
    boolean isOnStart();

    boolean isStatic();

    boolean isRewarded();

    boolean hasInterstitialInterface();

    boolean isOnExit();

    void setIsOnExit(boolean isOnExit);

    void setIsStatic(boolean isStatic);

    void setIsRewarded(boolean isRewarded);

    void setIsOnStart(boolean isOnStart);
}
