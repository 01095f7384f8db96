/*
 * Ad mediators a placement may select; AdFactory always builds AdMob.
 */
package com.nortarix.monetization.ads.infrastructure.enums;

public enum EMediators
{
    ADMOB, IRONSOURCE, MOPUB, MAX
}
