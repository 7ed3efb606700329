/* Stand-in for Google Play Billing, which no registry serves: no store is reached and nothing is ever paid for. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
