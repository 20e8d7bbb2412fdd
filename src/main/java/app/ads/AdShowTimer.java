/*
 * Records ad show times in a private SharedPreferences file. Each value is the current epoch
 * milliseconds moved back by a given number of seconds. getPrefs looks the file up through the
 * application context on every call, and both setters go through it. The instance setter writes
 * the interstitial key, while the static setter writes the open-app key and takes a bit mask that
 * can zero the seconds. Writes use apply, so they are saved asynchronously.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvaria.play.AppApplication;

public final class AdShowTimer {

    public static final Companion Companion = new Companion();
    /**
     * Shared instance created when the class loads; the static setter still takes its instance as
     * a parameter.
     */
    public static AdShowTimer instance = new AdShowTimer();

    /**
     * Keys of this preferences file; the reward key is declared but no method here writes it.
     */
    public final String prefsName = "main.app.settings.preference";
    public final String rewardAdShowTimeKey = "reward.ad.show.time_key";
    public final String interAdShowTimeKey = "inter.ad.show.time_key";
    public final String openAppAdShowTimeKey = "open.app.ad.show.time_key";

    public final SharedPreferences getPrefs() {
        Context context = AppApplication.Companion
                .getAppContext();
        SharedPreferences preferences = context.getSharedPreferences(
                prefsName,
                Context.MODE_PRIVATE
        );
        return preferences;

    }

    // Stores the show time moved back by the given number of seconds
    public final void setInterAdShowTime(long seconds) {
        SharedPreferences.Editor editor = getPrefs().edit();
        if (editor != null) {
            editor.putLong(
                    interAdShowTimeKey,
                    (System.currentTimeMillis() - seconds * 1000)
            );
            editor.apply();
        }
    }

    // Bit 0 of mask set means the seconds argument was left out and defaults to 0
    public static void setOpenAppAdShowTime(
            AdShowTimer adShowTimer, long seconds, int mask) {
        if ((mask & 1) != 0) {
            seconds = 0L;
        }
        SharedPreferences.Editor editor = adShowTimer.getPrefs().edit();
        if (editor != null) {
            // With mask bit 0 set, this stores the current time unchanged.
            editor.putLong(
                    adShowTimer.openAppAdShowTimeKey,
                    (System.currentTimeMillis() - seconds * 1000)
            );
            editor.apply();
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
