/*
 * Gates each ad type (app open, native, rewarded, interstitial) on the shared click limit in
 * AdStatusStore. Full-screen types are also gated on a minimum interval since their last show,
 * read from AdShowTimer's preferences. When an ad is gated, the caller's callback runs at once, or
 * native ad views are hidden. Rewarded ads take two calls in order: loadRewardedAd goes through
 * RewardAdLoadCallback, which is handed RewardManager, and showRewardAd then shows RewardManager's
 * ad and clears it.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.di.AppUtils;
import app.ads.prefs.view.NativeAdLayout;

import com.fenvaria.play.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdsManager {

    /**
     * The field is public and not final, so it can be set to null; the companion's getInstance
     * then builds a new manager.
     */
    public static AdsManager instance = new AdsManager();

    public static final class AdsManagerCompanion{
        public AdsManagerCompanion(){ }

        public AdsManager getInstance(){
            if(instance == null){
                instance = new AdsManager();
            }
            return instance;
        }
    }

    public static final AdsManagerCompanion companion = new AdsManagerCompanion();


    public final void loadAppOpenAd(final Activity activity,
                       final Function0<Unit> actions) {
        if(AppOpenAdManager.instance == null){
            AppOpenAdManager.instance = new AppOpenAdManager();
        }

        if(AppOpenAdManager.instance != null){
            // no ad while the click limit is reached or the last app open ad is too recent
            boolean shouldShow;
            if (!AdStatusStore.instance.isClickLimitReached()) {
                AdShowTimer timeStore = AdShowTimer.instance;
                // -1 means no app open ad show time has been stored, so the interval check is
                // skipped.
                long lastShownTime = timeStore.getPrefs().getLong(timeStore.openAppAdShowTimeKey, -1L);
                shouldShow = true;
                if (lastShownTime >= 0L) {
                    // The interval is in seconds. With 30, the gate is 30,000 ms, and a show
                    // 20,000 ms ago gives 20,000 <= 30,000, so no ad is loaded.
                    long intervalMillis = AdConfig.instance.openAdIntervalSec * 1000L;
                    // Because of Math.abs, a stored time up to the interval ahead of the clock
                    // also counts as recent.
                    if (Math.abs(System.currentTimeMillis() - lastShownTime) <= intervalMillis) {
                        shouldShow = false;
                    }
                }
            } else {
                shouldShow = false;
            }
            if (!shouldShow) {
                // Without this call the caller would never continue when no ad is loaded.
                actions.invoke();
            } else {
                String adUnitId = activity.getString(R.string.ad_open_app_id);
                // The continuation and the activity pass to AppOpenLoadCallback, so any later run
                // of actions depends on that callback.
                AppOpenAd.load(activity, adUnitId, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenLoadCallback(actions, activity));
            }
        }
    }

    /**
     * Bit 4 of mask means the caller left out the view argument, so it is treated as null.
     */
    public static void loadNativeAd(AdsManager adsManager, Context context, NativeAdLayout adView, View view, Function0 onLoaded, int mask) {
        if ((mask & 4) != 0) {
            view = null;
        }

        if(NativeAdManager.instance == null){
            NativeAdManager.instance = new NativeAdManager();
        }

        if(NativeAdManager.instance != null){
            // while the click limit is reached the ad views are hidden instead
            boolean shouldLoad;
            if (AdStatusStore.instance.isClickLimitReached()) {
                // While the limit is reached the ad slot and the optional extra view are hidden,
                // and no request is made.
                AppUtils.hide(adView);
                if (view != null) {
                    AppUtils.hide(view);
                }
                shouldLoad = false;
            } else {
                shouldLoad = true;
            }
            if (shouldLoad) {
                String adUnitId = context.getString(R.string.ad_native_id);
                NativeAdListener adListener = new NativeAdListener(adView, view);
                // The load listener gets the ad layout and onLoaded; the ad listener gets the
                // layout and the extra view.
                new AdLoader.Builder(context, adUnitId).forNativeAd(new NativeAdLoadListener(adView, onLoaded)).withAdListener(adListener)
                        .withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
            }
        }
    }

    public final void loadNativeAd(Context context, NativeAdLayout adView, View view) {
        // Mask 8 leaves bit 4 clear, so the given view is kept; onLoaded is null.
        loadNativeAd(this, context, adView, view, null, 8);
    }

    public final void loadNativeAd(Context context, NativeAdLayout adView) {
        // 12 = 8 | 4 sets bit 4, so the view argument is treated as null.
        loadNativeAd(this, context, adView, null, null, 12);
    }

    public final void loadRewardedAd(Context context,
                        Function0<Unit> onLoaded,
                        Function0<Unit> onLoadedFailed) {
        RewardManager rewardManager = RewardManager.instance;

        if (!AdStatusStore.instance.isClickLimitReached()) {
            AdShowTimer timeStore = AdShowTimer.instance;
            long lastShownTime = timeStore.getPrefs().getLong(timeStore.rewardAdShowTimeKey, -1L);
            boolean canLoad = true;
            if (lastShownTime >= 0L) {
                // The interval is in minutes; 5 gives 5 * 60 * 1000 = 300,000 ms.
                long intervalMillis = AdConfig.instance.rewardIntervalMin * 60 * 1000L;
                if (Math.abs(System.currentTimeMillis() - lastShownTime) <= intervalMillis) {
                    canLoad = false;
                }
            }
            if (canLoad) {
                // An ad already held by RewardManager is reused, and no new request is sent.
                if (rewardManager.rewardAd != null) {
                    onLoaded.invoke();
                    return;
                }
                String adUnitId = context.getString(R.string.ad_reward);
                RewardedAd.load(context, adUnitId, new AdRequest.Builder().build(), new RewardAdLoadCallback(rewardManager, onLoaded, onLoadedFailed));
                return;
            }
        }
        // This is reached when the click limit is reached or the last rewarded show is within the
        // interval.
        onLoadedFailed.invoke();
    }

    public final void showInterstitial(
            Activity activity,
            Function1<? super Boolean, Unit> action) {
        InterstitialManager interstitialManager = InterstitialManager.instance;

        boolean shouldShow;
        if (!AdStatusStore.instance.isClickLimitReached()) {
            AdShowTimer timeStore = AdShowTimer.instance;
            long lastShownTime = timeStore.getPrefs().getLong(timeStore.interAdShowTimeKey, -1L);
            if (lastShownTime >= 0L) {
                // The interval is in seconds, converted to ms as for app open ads.
                long intervalMillis = AdConfig.instance.interstitialIntervalSec * 1000L;
                if (Math.abs(System.currentTimeMillis() - lastShownTime) <= intervalMillis) {
                    shouldShow = false;
                } else {
                    shouldShow = true;
                }
            } else {
                shouldShow = true;
            }
        } else {
            shouldShow = false;
        }
        if (!shouldShow) {
            // false tells the caller that no interstitial was shown.
            action.invoke(Boolean.FALSE);
        } else {
            InterstitialAd interstitialAd = interstitialManager.interstitialAd;
            if (interstitialAd != null) {
                // The callback is set before show so it receives the full-screen events for this
                // show.
                interstitialAd.setFullScreenContentCallback(new InterstitialCallback(interstitialManager, action, activity));
                InterstitialAd currentAd = interstitialManager.interstitialAd;
                if (currentAd != null) {
                    currentAd.show(activity);
                }
            } else {
                // No ad is ready, so a load starts for a later call and the caller is told at once
                // that nothing was shown.
                interstitialManager.loadInterstitial(activity);
                action.invoke(Boolean.FALSE);
            }
        }
    }

    public final void showRewardAd(Activity activity, Function0<Unit> onClaim) {
        RewardManager rewardManager = RewardManager.instance;

        RewardEarnedListener listener = new RewardEarnedListener(rewardManager, onClaim);
        RewardedAd rewardedAd = rewardManager.rewardAd;
        if (rewardedAd != null) {
            rewardedAd.show(activity, listener);
        }
        // The reference is cleared after every call, so each loaded ad goes through here once, and
        // the next loadRewardedAd must request a fresh one. With no ad loaded, onClaim is never
        // run by this method.
        rewardManager.rewardAd = null;
    }
}
