/*
 * Ad taps reported to analytics under their lower-cased names.
 */
package com.nortarix.monetization.ads.infrastructure.enums;

public enum AdEvents
{
    BANNER_TAP, INTERSTITIAL_TAP
}
