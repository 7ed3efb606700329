/* Stand-in for Google Play Billing, which no registry serves: no store is reached and nothing is ever paid for. */
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
