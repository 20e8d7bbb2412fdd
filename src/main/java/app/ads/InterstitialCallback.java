/*
 * Reacts to interstitial full-screen events by clearing the manager's single ad slot, reporting
 * the outcome to callback (true when dismissed, false when it fails to show), and starting a new
 * load. The slot is also cleared as soon as the ad shows, so the same ad object is not shown
 * twice.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.functions.Function1;

public final class InterstitialCallback extends FullScreenContentCallback {

    public final InterstitialManager manager;
    public final Function1 callback;
    public final Activity activity;

    public InterstitialCallback(InterstitialManager manager, Function1 callback, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdShowTimer.instance.setInterAdShowTime(0L);
        this.manager.interstitialAd = null;
        this.callback.invoke(true);
        // The slot must be null first, because loadInterstitial does nothing while an ad is held.
        this.manager.loadInterstitial(this.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // An ad that failed to show cannot be shown again: the slot is cleared and refilled.
        this.manager.interstitialAd = null;
        this.callback.invoke(false);
        this.manager.loadInterstitial(this.activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The slot is cleared at show time, before any dismissal arrives.
        this.manager.interstitialAd = null;
    }
}
