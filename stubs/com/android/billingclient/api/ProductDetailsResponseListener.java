/* Stand-in for Google Play Billing, which no registry serves: no store is reached and nothing is ever paid for. */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
