/*
 * Shows either the translate or the settings fragment in one container, picked by two tab views
 * whose clicks replace the fragment and mark that tab selected. On create it also builds a billing
 * client and connects it. Once setup succeeds, it queries the single in-app product, whose details
 * land in a static field exposed by the static getters, so they are null until that query answers.
 * Purchase results come back to onPurchasesUpdated, which records the paid flag and rebuilds the
 * settings tab.
 */
package com.galrivia.translatecnen;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.galrivia.translatecnen.fragment.HomeFragment;
import com.galrivia.translatecnen.fragment.SettingsFragment;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnra.R;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Holds the translate and settings screens under two tabs, and the billing client that sells the
 * removal of ads.
 */
public class MainActivity extends Activity implements View.OnClickListener, PurchasesUpdatedListener {

    public static final String PRODUCT_ID = "remove_ads";

    /**
     * Static, so the getter returns the client built by the most recent onCreate; each new
     * activity replaces it.
     */
    private static BillingClient billingClient;
    /**
     * Null until a query answers OK with a non-empty list; a failed query leaves the earlier value
     * in place.
     */
    private static ProductDetails productDetails;

    private View mTabTranslate, mTabSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabTranslate = findViewById(R.id.tab_translate);
        mTabSettings = findViewById(R.id.tab_settings);
        mTabTranslate.setOnClickListener(this);
        mTabSettings.setOnClickListener(this);
        // Only on a fresh start: a recreated activity keeps the fragment the fragment manager
        // restored instead of adding another.
        if (savedInstanceState == null) {
            onClick(mTabTranslate);
        }
        connectBilling();
    }

    @Override
    public void onClick(View v) {
        // Any view other than the translate tab counts as settings, which is how
        // onPurchasesUpdated can reopen the settings screen by passing mTabSettings.
        boolean home = v.getId() == R.id.tab_translate;
        mTabTranslate.setSelected(home);
        mTabSettings.setSelected(!home);
        // A new fragment on every click, even for the tab already shown; replace drops whichever
        // fragment is in the container.
        Fragment fragment = home ? HomeFragment.newInstance("home") : SettingsFragment.newInstance("settings");
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    private void connectBilling() {
        // setListener(this) routes purchase results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup leads to the product query; any other result leaves
                // productDetails as it was.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProduct();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void queryProduct() {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(PRODUCT_ID)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()))
                .build();
        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                // The request names one product id, so only the first returned entry is kept.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !list.isEmpty()) {
                    productDetails = list.get(0);
                }
            }
        });
    }

    /**
     * A paid purchase is stored under "paid" in the "data" preferences; the settings screen it was
     * bought from then opens again without ads.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed purchase flow, or a null list, changes nothing.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            // Purchases in other states, such as pending, are skipped; the first purchased one
            // writes the flag and ends the loop.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                new SharedPreferencesHelper(this, "data").putInt("paid", 1);
                // Rebuilds the settings fragment so it reads the new paid value.
                onClick(mTabSettings);
                return;
            }
        }
    }

    public static BillingClient getBillingClient() {
        return billingClient;
    }

    /**
     * Returns the one stored ProductDetails, not a list, or null before the query has answered.
     */
    public static ProductDetails getProductDetailsList() {
        return productDetails;
    }
}
