// A stand-in for Google Mobile Ads' NativeAd, the base of the native ad kinds (none is ever loaded here).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
