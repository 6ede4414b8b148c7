// A stand-in for Google Mobile Ads' AdRequest: no ad service is rebuilt here; a request carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code every load in these stand-ins reports: the ad server had no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
