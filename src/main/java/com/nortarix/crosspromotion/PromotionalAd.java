package com.nortarix.crosspromotion;

/**
 * One promotional ad of the carousel: its image, the promoted app's store id and its link.
 */
public class PromotionalAd {

    /**
     * Every field is public and may be null; toString prints a null one as "null".
     */
    public String ad_image;
    public String store_id;
    public String link;

    @Override
    public String toString() {
        return "PromotionalAd{ad_image=" + ad_image + ", store_id=" + store_id + ", link=" + link + "}";
    }
}
