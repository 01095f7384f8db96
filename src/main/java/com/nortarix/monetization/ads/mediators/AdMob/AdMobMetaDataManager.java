/*
 * Constants only: one AdMob app id and one ad unit id each for the banner, interstitial, rewarded
 * video, rewarded interstitial and native formats, kept in a nested holder class.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

public class AdMobMetaDataManager
{
    /**
     * Static nested class, so its fields are read without creating any instance.
     */
    public static class AdsUnitsIdsTest {
        // These are AdMobs test ad units for Android
        public final static String ADMOB_APP_AD_UNIT_TEST = "ca-app-pub-3940256099942544~3347511713";
        public final static String ADMOB_AD_UNIT_TEST_BANNER = "ca-app-pub-3940256099942544/6300978111";
        public final static String ADMOB_AD_UNIT_TEST_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
        public final static String ADMOB_AD_UNIT_TEST_REWARDED_VIDEO = "ca-app-pub-3940256099942544/5224354917";
        public final static String ADMOB_AD_UNIT_TEST_REWARDED_INTERSTITIAL = "ca-app-pub-3940256099942544/5354046379";
        public final static String ADMOB_AD_UNIT_TEST_NATIVE = "ca-app-pub-3940256099942544/2247696110";
    }
}
