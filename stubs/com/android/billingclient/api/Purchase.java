/*
 * Stand-in for Google Play Billing; not the real library. It reaches no store and answers unpaid: a
 * purchase flow ends in USER_CANCELED and the purchase query answers no purchases, unless a test
 * records a paid purchase with recordPaidPurchase. The product catalog is read from the JSON file
 * named by the system property "billing.catalog.file" ({"sku": {"price": "...", "currency": "..."}});
 * with no catalog, no product details come back. Each call is written to the Android log.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

public class Purchase {

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String mSku;
    private final String mPurchaseToken;

    Purchase(String sku, String purchaseToken) {
        mSku = sku;
        mPurchaseToken = purchaseToken;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(mSku));
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    /**
     * Always PURCHASED here, unlike the library, which can report PENDING.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }
}
