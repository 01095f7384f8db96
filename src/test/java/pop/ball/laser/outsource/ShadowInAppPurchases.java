/*
 * Replaces the store's purchase and restore callbacks, so each call is recorded in NativeCalls
 * with its arguments, for example callBackOnPurchase[item, status, token, payload]. StoreTest
 * rebuilds that same text to compare.
 */
package pop.ball.laser.outsource;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import pop.ball.laser.main.NativeCalls;

/** Plays the game's side of the store's native callbacks. */
@Implements(InAppPurchases.class)
public class ShadowInAppPurchases {

    @Implementation
    protected static void callBackOnPurchase(int itemID, int status, String purchaseToken, String payload) {
        NativeCalls.record("callBackOnPurchase", itemID, status, purchaseToken, payload);
    }

    @Implementation
    protected static void callBackRestorePurchases(boolean success) {
        NativeCalls.record("callBackRestorePurchases", success);
    }
}
