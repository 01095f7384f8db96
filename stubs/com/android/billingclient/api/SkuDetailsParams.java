/*
 * Stand-in for Google Play Billing; not the real library. It reaches no store and answers unpaid: a
 * purchase flow ends in USER_CANCELED and the purchase query answers no purchases, unless a test
 * records a paid purchase with recordPaidPurchase. The product catalog is read from the JSON file
 * named by the system property "billing.catalog.file" ({"sku": {"price": "...", "currency": "..."}});
 * with no catalog, no product details come back. Each call is written to the Android log.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {

    final List<String> mSkus;
    final String mType;

    private SkuDetailsParams(List<String> skus, String type) {
        mSkus = skus;
        mType = type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<String> mSkus = new ArrayList<>();
        private String mType;

        public Builder setSkusList(List<String> skus) {
            mSkus = new ArrayList<>(skus);
            return this;
        }

        public Builder setType(String type) {
            mType = type;
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(mSkus, mType);
        }
    }
}
