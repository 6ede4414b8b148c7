// A stand-in for Google Mobile Ads' banner AdView: an empty FrameLayout that layouts can hold; loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no ad service, so the banner stays empty (the ad server's "no fill"). */
    public void loadAd(AdRequest adRequest) {
    }
}
