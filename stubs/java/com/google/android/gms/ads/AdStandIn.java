// Stand-in for Google Mobile Ads (play-services-ads): not part of the SDK. It holds the one switch a
// test may set and the load/show behaviour shared by the stand-in ad classes. No network, nothing shown.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdStandIn {

    /** Set to true (from a test) to make every ad load fail with a "no fill" error. */
    public static boolean failLoads;

    /** Set to true (from a test) to make every full-screen ad fail to show. */
    public static boolean failShows;

    private AdStandIn() {
    }

    /** Answers a load on the main looper: the given ad, or a LoadAdError while failLoads is set. */
    public static <AdT> void answer(final AdLoadCallback<AdT> callback, final AdT ad) {
        final boolean fail = failLoads;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    callback.onAdFailedToLoad(noFill());
                } else {
                    callback.onAdLoaded(ad);
                }
            }
        });
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    /**
     * Runs a full-screen ad's callbacks in the SDK's order: shown, impression, the reward (if any), dismissed;
     * while failShows is set, only the failure to show.
     */
    public static void show(FullScreenContentCallback callback, Runnable reward) {
        if (failShows) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "Failed to show.", "com.google.android.gms.ads"));
            }
            return;
        }
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (reward != null) {
            reward.run();
        }
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
