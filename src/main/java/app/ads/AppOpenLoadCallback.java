/*
 * Shows an app-open ad as soon as it loads, attaching an AppOpenShowCallback that shares this
 * object's onDismissed. On a load failure, it updates AdShowTimer's open-ad timing only while the
 * network is available, and then always invokes onDismissed so the caller moves on.
 */
package app.ads;

import android.app.Activity;

import app.di.AppUtils;

import com.fenvaria.play.AppApplication;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.functions.Function0;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public AppOpenLoadCallback(Function0 onDismissed, Activity activity) {
        this.onDismissed = onDismissed;
        this.activity = activity;
    }

    /**
     * Shared with AppOpenShowCallback, which reaches it through owner.
     */
    public final Function0 onDismissed;
    public final Activity activity;

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        appOpenAd.setFullScreenContentCallback(new AppOpenShowCallback(AppOpenLoadCallback.this));
        appOpenAd.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Offline failures leave the timer untouched.
        if (AppUtils.isNetworkAvailable(AppApplication.Companion.getInstance())) {
            AdShowTimer.setOpenAppAdShowTime(AdShowTimer.instance, 0L, 1);
        }
        this.onDismissed.invoke();

    }
}
