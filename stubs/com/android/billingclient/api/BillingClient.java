/*
 * Stand-in for Google Play Billing; not the real library. It reaches no store and answers unpaid: a
 * purchase flow ends in USER_CANCELED and the purchase query answers no purchases, unless a test
 * records a paid purchase with recordPaidPurchase. The product catalog is read from the JSON file
 * named by the system property "billing.catalog.file" ({"sku": {"price": "...", "currency": "..."}});
 * with no catalog, no product details come back. Each call is written to the Android log.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    public static final String CATALOG_FILE_PROPERTY = "billing.catalog.file";
    static final String TAG = "BillingClient";
    private static final List<Purchase> sOwnedPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: the store records that the user paid for this sku. */
    public static synchronized Purchase recordPaidPurchase(String sku) {
        Purchase purchase = new Purchase(sku, UUID.randomUUID().toString());
        sOwnedPurchases.add(purchase);
        Log.i(TAG, "paid purchase recorded for " + sku);
        return purchase;
    }

    /** For tests only: the user owns nothing. */
    public static synchronized void clearPurchases() {
        sOwnedPurchases.clear();
    }

    private static synchronized Purchase findOwned(String sku, String token) {
        for (Purchase purchase : sOwnedPurchases) {
            if (purchase.getSkus().get(0).equals(sku) || purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    public void startConnection(BillingClientStateListener listener) {
        Log.i(TAG, "startConnection");
        // Setup is always reported OK without reaching any service, and
        // onBillingServiceDisconnected is never called, unlike the library, whose connection can
        // fail or drop.
        mMainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        String path = System.getProperty(CATALOG_FILE_PROPERTY);
        List<SkuDetails> details = new ArrayList<>();
        try {
            if (path != null && new File(path).isFile()) {
                JSONObject catalog = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
                for (String sku : params.mSkus) {
                    JSONObject product = catalog.optJSONObject(sku);
                    if (product != null) {
                        details.add(new SkuDetails(sku, product.getString("price"), product.getString("currency")));
                    }
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "catalog unreadable: " + e);
        }
        Log.i(TAG, "querySkuDetails " + params.mType + ": " + details.size() + " of " + params.mSkus.size() + " products in catalog " + path);
        mMainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    /**
     * No purchase screen opens here; the listener is told USER_CANCELED, or OK with the recorded
     * purchase, where the library waits for the user.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.mSkuDetails.getSku();
        Purchase paid = findOwned(sku, null);
        Log.i(TAG, "launchBillingFlow " + sku + (paid == null ? ": not paid" : ": paid"));
        mMainHandler.post(() -> {
            if (paid == null) {
                mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            } else {
                mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(paid));
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Purchase owned = findOwned(null, params.mPurchaseToken);
        synchronized (BillingClient.class) {
            sOwnedPurchases.remove(owned);
        }
        Log.i(TAG, "consume " + (owned == null ? "of an item not owned" : owned.getSkus().get(0)));
        int code = owned == null ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.OK;
        mMainHandler.post(() -> listener.onConsumeResponse(new BillingResult(code), params.mPurchaseToken));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> owned;
        synchronized (BillingClient.class) {
            owned = new ArrayList<>(sOwnedPurchases);
        }
        Log.i(TAG, "queryPurchases " + skuType + ": " + owned.size());
        mMainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), owned));
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            // Does nothing in this stub, and build accepts a client without it, while the
            // library's build throws IllegalArgumentException when pending purchases were not
            // enabled.
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }
}
