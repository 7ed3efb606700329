/* Stand-in for Google Mobile Ads, which no registry serves: no ad network is reached. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/** Always loads at once; show() only logs under the tag "InterstitialAd", once per ad, as an ad is used once. */
public class InterstitialAd {
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        if (shown) return;
        shown = true;
        Log.i("InterstitialAd", "show");
    }
}
