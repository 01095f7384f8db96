/*
 * Stand-in for Google Play Billing; not the real library. It reaches no store and answers unpaid: a
 * purchase flow ends in USER_CANCELED and the purchase query answers no purchases, unless a test
 * records a paid purchase with recordPaidPurchase. The product catalog is read from the JSON file
 * named by the system property "billing.catalog.file" ({"sku": {"price": "...", "currency": "..."}});
 * with no catalog, no product details come back. Each call is written to the Android log.
 */
package com.android.billingclient.api;

public class SkuDetails {

    private final String mSku;
    private final String mPrice;
    private final String mPriceCurrencyCode;

    SkuDetails(String sku, String price, String priceCurrencyCode) {
        mSku = sku;
        mPrice = price;
        mPriceCurrencyCode = priceCurrencyCode;
    }

    public String getSku() {
        return mSku;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getPriceCurrencyCode() {
        return mPriceCurrencyCode;
    }
}
