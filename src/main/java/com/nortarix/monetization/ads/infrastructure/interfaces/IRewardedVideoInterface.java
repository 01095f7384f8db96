/*
 * Rewarded video that says whether it can show and has a listener.
 */
package com.nortarix.monetization.ads.infrastructure.interfaces;

public interface IRewardedVideoInterface extends IAdInterface
{
    boolean canShow();

    boolean hasRewardedVideoListenerInterface();
}
