// A stand-in for Google Mobile Ads' AdListener: the app's subclass hears onAdFailedToLoad(NO_FILL) from AdLoader.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
