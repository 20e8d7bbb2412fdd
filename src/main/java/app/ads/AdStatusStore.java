/*
 * Keeps ad click state in a private SharedPreferences file, opened through the application context
 * on each access, and decides whether the click limit is reached. The limit applies only while a
 * stored click timestamp lies inside the click window and the stored count has reached AdConfig's
 * per-day maximum.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvaria.play.AppApplication;

public final class AdStatusStore {

    public static AdStatusStore instance = new AdStatusStore();

    public static final class AdStatusStoreCompanion{
        public AdStatusStoreCompanion(){ }
    }

    public static final AdStatusStoreCompanion companion = new AdStatusStoreCompanion();

    public final String prefName = "main.app.ad.status.preference";
    public final String clickTimesKey = "main.app.ad.status.click.time.stamps.key";
    public final String clickCountKey = "main.app.ad.status.click.count.key";

    public AdStatusStore() {

    }

    public SharedPreferences getPrefs() {
        return AppApplication.Companion.getAppContext().getSharedPreferences(this.prefName, Context.MODE_PRIVATE);
    }

    public int getClickCount() {
        return getPrefs().getInt(this.clickCountKey, 0);
    }

    public void setClickCount(int count) {
        SharedPreferences.Editor editor = this.getPrefs().edit();
        if (editor != null) {
            editor.putInt(this.clickCountKey, count);
            editor.apply();
        }
    }

    /**
     * This is 18 hours, or 64,800,000 ms. The int part 18 * 3600 = 64,800 fits, then the 1000L
     * factor makes the product a long.
     */
    public final long clickWindowMillis = 18 * 3600 * 1000L;

    public boolean isClickLimitReached() {
        long timeStamp = this.getPrefs().getLong(this.clickTimesKey, -1L);
        // A timestamp that was never stored reads back as -1, which means no limit, whatever the
        // count.
        if (timeStamp < 0) return false;
        // If the stamp is 20 hours old, 72,000,000 > 64,800,000, so the window has passed and the
        // count is not checked.
        if (System.currentTimeMillis() - timeStamp > this.clickWindowMillis) {
            return false;
        }

        int clickCount = getClickCount();
        return clickCount >= AdConfig.instance.maxClickPerDay;
    }
}
