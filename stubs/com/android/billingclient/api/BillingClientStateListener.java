/*
 * Stand-in for Google Play Billing; not the real library. It reaches no store and answers unpaid: a
 * purchase flow ends in USER_CANCELED and the purchase query answers no purchases, unless a test
 * records a paid purchase with recordPaidPurchase. The product catalog is read from the JSON file
 * named by the system property "billing.catalog.file" ({"sku": {"price": "...", "currency": "..."}});
 * with no catalog, no product details come back. Each call is written to the Android log.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
