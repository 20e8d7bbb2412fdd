/*
 * Handles the app-open ad's full-screen events. A dismissal and a failure to show both update
 * AdShowTimer's open-ad timing and then invoke the owning load callback's onDismissed, so the
 * caller continues in either case; an impression and a successful show change nothing.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenShowCallback extends FullScreenContentCallback {
    public final AppOpenLoadCallback owner;

    public AppOpenShowCallback(AppOpenLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        StackTraceElement element = new Throwable().getStackTrace()[1];

        AdShowTimer.setOpenAppAdShowTime(AdShowTimer.instance, 0L, 1);

        // Runs after the timer update, so the caller sees the new timing.
        this.owner.onDismissed.invoke();
    }

    @Override
    public void onAdImpression() {
        StackTraceElement element = new Throwable().getStackTrace()[1];
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        StackTraceElement element = new Throwable().getStackTrace()[1];
        AdShowTimer.setOpenAppAdShowTime(AdShowTimer.instance, 0L, 1);
        this.owner.onDismissed.invoke();

    }

    @Override
    public void onAdShowedFullScreenContent() {
        StackTraceElement element = new Throwable().getStackTrace()[1];
    }
}
