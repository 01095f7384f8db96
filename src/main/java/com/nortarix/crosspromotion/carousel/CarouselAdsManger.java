package com.nortarix.crosspromotion.carousel;

import android.content.Context;
import android.text.TextUtils;

import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.crosspromotion.PromotionalAd;
import com.nortarix.global_module.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CarouselAdsManger {

    /**
     * All edge cases for list of promotional ads
     *      1. Empty list
     *      2. Null list
     *      @return true if list is valide ~false otherwise~
     */

    public static boolean isListOfPromotionalAdsValid(List<PromotionalAd> listToCheck) {
        // An empty list counts as invalid just like a null one, so callers can treat both the same
        // way.
        boolean isListValid = listToCheck != null && listToCheck.size() > 0;

        Logger.logmsg(Logger.CAROUSEL,
                String.format(Locale.getDefault(),
                        "CrossPromotion bridge - Checking if list is valid answer is %b "
                                + "isnull-->%b, ismpty-->%b", isListValid, (listToCheck == null),
                        (listToCheck == null || listToCheck.size() == 0)));

        return isListValid;
    }

    /**
     * Remove promotional ads that have missing or not relevant data
     * This should ensure ads displayed are showing to user desired ads
     *
     * @return new list of promotional ads
     */
    public static List<PromotionalAd> removeCorruptedPromotionalAds(Context context, List<PromotionalAd> listToCheck) {

        Logger.logmsg(Logger.CAROUSEL,
                "CrossPromotion bridge - Starting to remove corrupted ads. original list is with "
                        + listToCheck.size() + " Ads");

        // Works on a copy, so the caller's list is never changed; the caller gets a new list back.
        List<PromotionalAd> newList = new ArrayList<>(listToCheck);
        List<PromotionalAd> promoAdsToRemove = new ArrayList<>();
        String packageName = context.getPackageName();

        // Removals are collected here and applied after the loop, because removing from newList
        // while iterating it would throw ConcurrentModificationException.
        for (PromotionalAd promoAd: newList) {

            boolean shouldRemoveAd = false;

            //Condition 1 - will not accept ads if missing ad image
            if(promoAd.ad_image == null) {
                shouldRemoveAd = true;
            }
            //Condition 2 - will not accept ads without a store id or that advertise the app itself
            if(promoAd.store_id == null || promoAd.store_id.contentEquals(packageName)) {
                shouldRemoveAd = true;
            }
            //Condition 3 - will not accept ads without click/link url
            if(TextUtils.isEmpty(promoAd.link)) {
                shouldRemoveAd = true;
            }

            //Log and execute removal of promo_ad
            if(shouldRemoveAd){
                promoAdsToRemove.add(promoAd);
                Logger.logmsg(Logger.CAROUSEL,
                        String.format(Locale.getDefault(),
                                "CrossPromotion bridge - Removing promotiona ad %s",
                                promoAd.toString()));
            }
        }

        // removeAll goes by equals, so an entry equal to a removed ad is dropped too, even if it
        // passed every check.
        newList.removeAll(promoAdsToRemove);

        Logger.logmsg(Logger.CAROUSEL,
                "CrossPromotion bridge - Removed corrupted ads. New list is with "
                         + newList.size() + " Ads");

        return  newList;
    }
}
