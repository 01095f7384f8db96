/*
 * A Robolectric shadow replaces AdsModule's static native callbacks with recorders. Each one
 * appends its call name and arguments to NativeCalls, so tests can check what the game would have
 * received and in what order.
 */
package com.nortarix.monetization.ads;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import pop.ball.laser.main.NativeCalls;

/** Plays the game's side of AdsModule's native callbacks. */
@Implements(AdsModule.class)
public class ShadowAdsModule {

    @Implementation
    protected static void callBackVideoAvailable(boolean isVideoAvailable) {
        // Tests compare these entries in the bracketed form such as callBackVideoAvailable[true].
        NativeCalls.record("callBackVideoAvailable", isVideoAvailable);
    }

    @Implementation
    protected static void callBackVideoFinished(String videoZone, boolean isSkipped) {
        NativeCalls.record("callBackVideoFinished", videoZone, isSkipped);
    }

    @Implementation
    protected static void callBackAdFinished() {
        // A call with no arguments is recorded as its bare name.
        NativeCalls.record("callBackAdFinished");
    }

    @Implementation
    protected static void setUserInEea(boolean locationInEea) {
        NativeCalls.record("setUserInEea", locationInEea);
    }

    @Implementation
    protected static void resetLastInterstitialTime() {
        NativeCalls.record("resetLastInterstitialTime");
    }
}
