// A stand-in for Google Mobile Ads' RewardItem: only the type the app's listener names; no reward is ever given.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
