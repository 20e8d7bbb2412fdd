/*
 * Keeps at most one loaded interstitial in interstitialAd, shared as a static singleton with
 * InterstitialCallback, which empties the slot and asks for a reload. The loading flag blocks
 * overlapping requests while a load is pending. A failed load while online pushes AdShowTimer's
 * interstitial time to AdConfig's failure interval.
 */
package app.ads;

import android.content.Context;

import app.di.AppUtils;

import com.fenvaria.play.AppApplication;
import com.fenvaria.play.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InterstitialManager {

    public InterstitialAd interstitialAd;
    /**
     * True from request until either load callback runs; while it is true, further
     * loadInterstitial calls are ignored.
     */
    public boolean loading;

    public static final Companion Companion = new Companion(null);

    public static InterstitialManager instance = new InterstitialManager();

    public final void loadInterstitial(Context context) {
        String adUnitId;
        // Only one request may be in flight, and no request is made while an ad is still held.
        if (this.interstitialAd == null && !this.loading) {
            this.loading = true;

            AdRequest request = new AdRequest.Builder().build();
            adUnitId = context.getString(R.string.ad_inter_id);
            InterstitialAd.load(context, adUnitId, request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    InterstitialManager.this.interstitialAd = interstitialAd;
                    InterstitialManager.this.loading = false;

                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    InterstitialManager.this.interstitialAd = null;
                    InterstitialManager.this.loading = false;

                    if (AppUtils.isNetworkAvailable(AppApplication.Companion.getInstance())) {
                        // With the default failure interval this passes 150. Offline failures
                        // leave the timer unchanged.
                        AdShowTimer.instance.setInterAdShowTime(AdConfig.instance.interstitialFailIntervalSec);
                    }

                }
            });
        }

    }


    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
