/*
 * Handles events from a native ad view. A load failure is logged to Crashlytics and hides the ad
 * view and its optional container. Each click updates a windowed click counter in AdStatusStore
 * and posts ClickLimitReachedEvent once the count exceeds AdConfig's maxClickPerDay.
 */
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
    public void onAdFailedToLoad(LoadAdError adError) {

        FirebaseCrashlytics.getInstance().log("load native ad failed : code = " + adError);

        AppUtils.hide(this.adView);
        // The container is optional; it is null when there is no surrounding view to hide.
        if (container != null) {
            AppUtils.hide(container);
        }

    }

    @Override
    public void onAdClicked() {
        AdStatusStore.instance.getClickCount();

        AdStatusStore adStatusStore = AdStatusStore.instance;
        // A value of -1 means no click window has started yet.
        long firstClickTime = adStatusStore.getPrefs().getLong(adStatusStore.clickTimesKey, -1L);
        boolean isOverLimit = false;
        if (firstClickTime < 0L) {//first click
            adStatusStore.setClickCount(1);
            firstClickTime = System.currentTimeMillis();

            SharedPreferences.Editor editor = adStatusStore.getPrefs().edit();
            if (editor != null) {
                editor.putLong(adStatusStore.clickTimesKey, firstClickTime);
                editor.apply();
            }

        } else if (System.currentTimeMillis() - firstClickTime > adStatusStore.clickWindowMillis) {
            adStatusStore.setClickCount(1);

            firstClickTime = System.currentTimeMillis();
            SharedPreferences.Editor editor = adStatusStore.getPrefs().edit();
            if (editor != null) {
                editor.putLong(adStatusStore.clickTimesKey, firstClickTime);
                editor.apply();
            }
        } else {
            int clickCount = adStatusStore.getClickCount();
            // With maxClickPerDay 3, clicks in one window give counts 1, 2 and 3. The fourth click
            // finds 3 not below 3, so the count becomes 4 and the event is posted; every later
            // click in the window posts it again.
            if (clickCount < AdConfig.instance.maxClickPerDay) {
                clickCount++;
                adStatusStore.setClickCount(clickCount);
            } else {
                isOverLimit = true;
                adStatusStore.setClickCount(clickCount + 1);
            }
        }

        if (isOverLimit) {
            EventBus.getDefault().post(new ClickLimitReachedEvent());
        }

    }
}
