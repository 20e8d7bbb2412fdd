package app.ads;

import android.content.SharedPreferences;
import android.view.View;

import app.ads.prefs.view.NativeAdLayout;

import app.di.AppUtils;
import app.di.core.events.ClickLimitReachedEvent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.eventbus.EventBus;

public final class NativeAdListener extends AdListener {

    public final NativeAdLayout adView;
    public final View container;

    public NativeAdListener(NativeAdLayout adView, View container) {
        this.adView = adView;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError p0) {
        String message = "load native ad failed : code = " + p0;
        StackTraceElement element = new Throwable().getStackTrace()[1];

        FirebaseCrashlytics.getInstance().log("load native ad failed : code = " + p0);

        AppUtils.hide(this.adView);
        View view = this.container;
        if (view != null) {
            AppUtils.hide(view);
        }

    }

    /**
     * Counts clicks within clickWindowMillis, starting from the time of the first click in the
     * window. Once the count reaches maxClickPerDay, each further click still increments it and
     * posts ClickLimitReachedEvent.
     */
    @Override
    public void onAdClicked() {
        AdStatusStore.instance.getClickCount();
        StackTraceElement element = new Throwable().getStackTrace()[1];

        AdStatusStore adStatusStore = AdStatusStore.instance;
        long clickTimes = adStatusStore.getPrefs().getLong(adStatusStore.clickTimesKey, -1L);
        boolean isOverup = false;
        // A stored value of -1 means no click has been recorded yet.
        if (clickTimes < 0L) {//first click
            adStatusStore.setClickCount(1);
            clickTimes = System.currentTimeMillis();

            SharedPreferences.Editor editor = adStatusStore.getPrefs().edit();
            if (editor != null) {
                editor.putLong(adStatusStore.clickTimesKey, clickTimes);
                editor.apply();
            }

        } else if (System.currentTimeMillis() - clickTimes > adStatusStore.clickWindowMillis) {
            adStatusStore.setClickCount(1);

            clickTimes = System.currentTimeMillis();
            SharedPreferences.Editor editor = adStatusStore.getPrefs().edit();
            if (editor != null) {
                editor.putLong(adStatusStore.clickTimesKey, clickTimes);
                editor.apply();
            }
        } else {
            int clikcount = adStatusStore.getClickCount();
            // For example, with a limit of 3, clicks 1 to 3 just count. The 4th and every later
            // click in the window fire the event.
            if (clikcount < AdConfig.instance.maxClickPerDay) {
                clikcount++;
                adStatusStore.setClickCount(clikcount);
            } else {
                isOverup = true;
                adStatusStore.setClickCount(clikcount + 1);
            }
        }

        if (isOverup) {
            EventBus.getDefault().post(new ClickLimitReachedEvent());
        }

    }
}
