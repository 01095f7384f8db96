/*
 * Counts offline ad events for banners and interstitials: show opportunities, actual shows,
 * successful loads and failed loads. Each counter is an int field paired with a key under which
 * SharedPreferncesManager stores it. A new instance seeds every field from storage. Each increase
 * method reads its field, adds one, and hands the result to a private setter that updates the
 * field and storage together. sKeys exposes the keys of the eight counters.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import com.nortarix.global_module.utils.SharedPreferncesManager;

import java.util.HashSet;
import java.util.Set;

public class AdsMetaData {

    /**
     * Each key names one stored counter; changing a key string leaves the old stored count behind
     * and the counter reads 0 again.
     */
    public static final String OFFLINE_INTER_OP = "offline_inter_show_opportunity";
    public static final String OFFLINE_BANNER_OP = "offline_banner_show_opportunity";
    public static final String OFFLINE_BANNER_SHOW = "offline_banner_shown_indeed";
    public static final String OFFLINE_INTER_SHOW = "offline_inter_shown_indeed";
    public static final String OFFLINE_BANNERS_LOADED = "offline_banners_loaded";
    public static final String OFFLINE_INTER_LOADED = "offline_inter_loaded";
    public static final String OFFLINE_BANNER_FAILED_LOAD = "offline_banner_failed_load";
    public static final String OFFLINE_INTER_FAILED_LOAD = "offline_inter_failed_load";
    /**
     * These two keys are not in sKeys, so getAllKeys does not return them.
     */
    public static final String SESSION_START_OFFLINE_BANNER_LOAD = "session_start_offline_banner_load";
    public static final String SESSION_START_OFFLINE_INTER_LOAD = "session_start_offline_inter_load";

    public static final String LOADED = "loaded";
    public static final String FAILED_LOADED = "failed_loaded";

    /**
     * An instance initializer fills this set with the eight counter keys, one per field below; a
     * new counter needs its key added here to appear in getAllKeys.
     */
    public static final Set<String> sKeys = new HashSet<String>(8) {
        {
            add(OFFLINE_INTER_OP);
            add(OFFLINE_BANNER_OP);
            add(OFFLINE_BANNER_SHOW);
            add(OFFLINE_INTER_SHOW);
            add(OFFLINE_BANNERS_LOADED);
            add(OFFLINE_INTER_LOADED);
            add(OFFLINE_BANNER_FAILED_LOAD);
            add(OFFLINE_INTER_FAILED_LOAD);
        }
    };

    /**
     * Every counter of a new instance starts from its stored value.
     */
    private int mInterShowOpportunity = SharedPreferncesManager.getInt(OFFLINE_INTER_OP, 0);
    private int mBannerShowOpportunity = SharedPreferncesManager.getInt(OFFLINE_BANNER_OP, 0);
    private int mBannerActuallyShowed = SharedPreferncesManager.getInt(OFFLINE_BANNER_SHOW, 0);
    private int mIntersActuallyShowed = SharedPreferncesManager.getInt(OFFLINE_INTER_SHOW, 0);
    private int mBannersLoad = SharedPreferncesManager.getInt(OFFLINE_BANNERS_LOADED, 0);
    private int mInterstitialsLoaded = SharedPreferncesManager.getInt(OFFLINE_INTER_LOADED, 0);
    private int mBannersFailedToLoad = SharedPreferncesManager.getInt(OFFLINE_BANNER_FAILED_LOAD, 0);
    private int mInterstitialsFailedToLoad = SharedPreferncesManager.getInt(OFFLINE_INTER_FAILED_LOAD, 0);

    /**
     * Returns the shared set itself rather than a copy, so a change made by one caller is seen by
     * every later caller.
     */
    public static Set<String> getAllKeys() {
        return sKeys;
    }

    /**
     * Each private setter assigns the field before writing the same value under its key, so the
     * getter and storage agree once the call returns.
     */
    private void setBannerActuallyShowed(int bannerActuallyShowed) {
        mBannerActuallyShowed = bannerActuallyShowed;
        SharedPreferncesManager.setInt(OFFLINE_BANNER_SHOW, bannerActuallyShowed);
    }

    private void setBannerShowOpportunity(int bannerShowOpportunity) {
        mBannerShowOpportunity = bannerShowOpportunity;
        SharedPreferncesManager.setInt(OFFLINE_BANNER_OP, mBannerShowOpportunity);
    }

    private void setBannersFailedToLoad(int bannersFailedToLoad) {
        mBannersFailedToLoad = bannersFailedToLoad;
        SharedPreferncesManager.setInt(OFFLINE_BANNER_FAILED_LOAD, mBannersFailedToLoad);
    }

    private void setBannersLoad(int bannersLoad) {
        mBannersLoad = bannersLoad;
        SharedPreferncesManager.setInt(OFFLINE_BANNERS_LOADED, bannersLoad);
    }

    private void setInterShowOpportunity(int interShowOpportunity) {
        mInterShowOpportunity = interShowOpportunity;
        SharedPreferncesManager.setInt(OFFLINE_INTER_OP, mInterShowOpportunity);
    }

    private void setIntersActuallyShowed(int intersActuallyShowed) {
        mIntersActuallyShowed = intersActuallyShowed;
        SharedPreferncesManager.setInt(OFFLINE_INTER_SHOW, mIntersActuallyShowed);
    }

    private void setInterstitialsFailedToLoad(int interstitialsFailedToLoad) {
        mInterstitialsFailedToLoad = interstitialsFailedToLoad;
        SharedPreferncesManager.setInt(OFFLINE_INTER_FAILED_LOAD, mInterstitialsFailedToLoad);
    }

    private void setInterstitialsLoaded(int interstitialsLoaded) {
        mInterstitialsLoaded = interstitialsLoaded;
        SharedPreferncesManager.setInt(OFFLINE_INTER_LOADED, interstitialsLoaded);
    }

    /**
     * Getters return only the in-memory field and never re-read storage, so a value written under
     * the same key after construction is not seen here.
     */
    public int getBannerActuallyShowed() {
        return mBannerActuallyShowed;
    }

    public int getBannerShowOpportunity() {
        return mBannerShowOpportunity;
    }

    public int getBannersFailedToLoad() {
        return mBannersFailedToLoad;
    }

    public int getBannersLoad() {
        return mBannersLoad;
    }

    public int getInterShowOpportunity() {
        return mInterShowOpportunity;
    }

    public int getIntersActuallyShowed() {
        return mIntersActuallyShowed;
    }

    public int getInterstitialsFailedToLoad() {
        return mInterstitialsFailedToLoad;
    }

    public int getInterstitialsLoaded() {
        return mInterstitialsLoaded;
    }

    /**
     * Increments read the in-memory value, so two instances alive at once would each count from
     * their own field and overwrite each other's stored value.
     */
    public void increaseBannerShowOpportunity() {
        // For example, with 4 stored, the field loads as 4, and this call sets both the field and
        // the stored value to 5.
        setBannerShowOpportunity((getBannerShowOpportunity() + 1));
    }

    public void increaseBannersFailedToLoad() {
        setBannersFailedToLoad((getBannersFailedToLoad() + 1));
    }

    /**
     * There is no bound check: at Integer.MAX_VALUE the addition wraps to Integer.MIN_VALUE, and
     * that negative value is stored.
     */
    public void increaseBannersLoaded() {
        setBannersLoad((getBannersLoad() + 1));
    }

    public void increaseBannersShown() {
        setBannerActuallyShowed((getBannerActuallyShowed() + 1));
    }

    /**
     * Failed loads have their own counter, separate from the loaded counter.
     */
    public void increaseInterstitialFailedToLoad() {
        setInterstitialsFailedToLoad((getInterstitialsFailedToLoad() + 1));
    }

    public void increaseInterstitialShowOpportunity() {
        setInterShowOpportunity((getInterShowOpportunity() + 1));
    }

    /**
     * Counts an interstitial actually shown, kept apart from the show-opportunity count raised by
     * increaseInterstitialShowOpportunity.
     */
    public void increaseInterstitialShown() {
        setIntersActuallyShowed((getIntersActuallyShowed() + 1));
    }

    /**
     * Like every increase method, this persists at once, so the new count outlives the instance.
     */
    public void increaseInterstitialsLoaded() {
        setInterstitialsLoaded((getInterstitialsLoaded() + 1));
    }

}
