/* Stand-in for Google Play Billing, which no registry serves: no store is reached and nothing is ever paid for. */
package com.android.billingclient.api;

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    public int getPurchaseState() {
        // Always PURCHASED here, while real purchases can also be PENDING.
        return PurchaseState.PURCHASED;
    }
}
