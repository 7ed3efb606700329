/* Stand-in for Google Mobile Ads, which no registry serves: no ad network is reached. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A plain banner: it shows what its layout gives it and loads nothing. */
public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
