/* Stand-in for Google Play Billing, which no registry serves: no store is reached and nothing is ever paid for. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Connects at once and answers a product query with details for each product asked. A billing
 * flow opens (OK) and the listener then hears USER_CANCELED with no purchase: the user stays
 * unpaid. Only a test's own call to reportPurchaseForTest reports a purchase.
 */
public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId));
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        // Play Billing shows its purchase screen and reports later; this stub reports
        // USER_CANCELED before it returns.
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, productId), null);
        return new BillingResult(BillingResponseCode.OK, "billing flow for " + productId);
    }

    /** For tests only: reports a finished purchase to the listener. */
    public void reportPurchaseForTest() {
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(new Purchase()));
    }
}
