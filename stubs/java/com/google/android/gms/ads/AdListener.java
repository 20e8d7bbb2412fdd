// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
