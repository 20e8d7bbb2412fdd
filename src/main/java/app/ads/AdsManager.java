package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import app.di.AppUtils;
import app.ads.prefs.view.NativeAdLayout;
import b.f.b.c.a.u;
import b.f.b.c.h.a.fn;
import b.f.b.c.h.a.hh;
import b.f.b.c.h.a.k90;
import b.f.b.c.h.a.nu;
import b.f.b.c.h.a.om;
import b.f.b.c.h.a.on;
import b.f.b.c.h.a.oq;
import b.f.b.c.h.a.qr;
import b.f.b.c.h.a.t90;
import b.f.b.c.h.a.tg;
import b.f.b.c.h.a.u20;
import b.f.b.c.h.a.uo;
import b.f.b.c.h.a.vn;
import b.f.b.c.h.a.wm;
import b.f.b.c.h.a.xm;
import b.f.b.c.h.a.xn;
import b.f.b.c.h.a.y90;
import b.f.b.c.h.a.z50;

import com.fenvaria.play.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdsManager {

    public static AdsManager instance;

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
        // The first call creates the shared AppOpenAdManager, so the null check below is always
        // passed afterwards.
        if(AppOpenAdManager.instance == null){
            AppOpenAdManager.instance = new AppOpenAdManager();
        }

        if(AppOpenAdManager.instance != null){
            // no ad while the click limit is reached or the last app open ad is too recent
            boolean shouldShow;
            if (!AdStatusStore.instance.isClickLimitReached()) {
                AdTimeStore timeStore = AdTimeStore.instance;
                // A stored value of -1 means no app open ad has been shown yet, which skips the
                // interval check.
                long lastShownTime = timeStore.getPrefs().getLong(timeStore.lastAppOpenTimeKey, -1L);
                shouldShow = true;
                if (lastShownTime >= 0L) {
                    // The interval is configured in seconds; for example 30 seconds gives 30000
                    // ms.
                    long intervalMillis = AdConfig.instance.appOpenIntervalSeconds * 1000L;
                    // Math.abs also blocks the ad when the stored time lies in the future, as
                    // after a clock change, until the gap exceeds the interval.
                    if (Math.abs(System.currentTimeMillis() - lastShownTime) <= intervalMillis) {
                        shouldShow = false;
                    }
                }
            } else {
                shouldShow = false;
            }
            if (!shouldShow) {
                // When no ad is requested, the caller's actions still run at once, so callers must
                // not wait for an ad callback.
                actions.invoke();
            } else {
                b.f.b.c.a.f_2.a requestBuilder = new b.f.b.c.a.f_2.a();
                oq request = new oq(requestBuilder.a, null);
                String adUnitId = activity.getString(R.string.ad_open_app_id);
                AppOpenAdCallback callback = new AppOpenAdCallback(actions, activity);
                // Context and ad unit id are checked before the loader is built; a null here fails
                // before any request is sent.
                b.f.b.c.c.s.g_2.t(activity, "Context cannot be null.");
                b.f.b.c.c.s.g_2.t(adUnitId, "adUnitId cannot be null.");
                hh appOpenLoader = new hh(activity, adUnitId, request, 1, callback);
                try {
                    xm adSize = xm.w();
                    vn clientFactory = xn.f.b;
                    Context loaderContext = appOpenLoader.b_4;
                    String loaderAdUnitId = appOpenLoader.c;
                    u20 adapterCreator = appOpenLoader.g;
                    // The loader's remote ad manager is created here; the load steps below run
                    // only if it is not null.
                    appOpenLoader.a = (uo) new on(clientFactory, loaderContext, adSize, loaderAdUnitId, adapterCreator).d(loaderContext, false);
                    fn loadCallback = new fn(appOpenLoader.e);
                    uo adManager = appOpenLoader.a;
                    if (adManager != null) {
                        adManager.s2(loadCallback);
                        appOpenLoader.a.b1(new tg(appOpenLoader.f, appOpenLoader.c));
                        appOpenLoader.a.m0(appOpenLoader.h.a(appOpenLoader.b_4, appOpenLoader.d));
                    }
                } catch (RemoteException e) {
                    b.f.b.c.c.s.g_2.t5("#007 Could not call remote method.", e);
                }
            }
        }
    }

    /**
     * Bit 4 of mask0 means the caller left out the view argument, so it is treated as null.
     */
    public static void loadNativeAd(AdsManager adsManager, Context context, NativeAdLayout adView, View view, Function0 onLoaded, int mask0) {
        if ((mask0 & 4) != 0) {
            view = null;
        }

        if(NativeAdManager.instance == null){
            NativeAdManager.instance = new NativeAdManager();
        }

        if(NativeAdManager.instance != null){
            // while the click limit is reached the ad views are hidden instead
            boolean shouldLoad;
            // With the click limit reached, the ad layout and the optional extra view are hidden
            // and nothing is loaded.
            if (AdStatusStore.instance.isClickLimitReached()) {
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
                b.f.b.c.a.e_2.a builder = new b.f.b.c.a.e_2.a(context, adUnitId);
                NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(adView, null);
                try {
                    builder.b_4.f3(new z50(loadedListener));
                } catch (RemoteException e) {
                    b.f.b.c.c.s.g_2.l5("Failed to add google native ad listener", e);
                }
                NativeAdListener adListener = new NativeAdListener(adView, view);
                try {
                    builder.b_4.G4(new om(adListener));
                } catch (RemoteException e) {
                    b.f.b.c.c.s.g_2.l5("Failed to set AdListener.", e);
                }
                b.f.b.c.a.e0.c.a optionsBuilder = new b.f.b.c.a.e0.c.a();
                boolean returnUrls = optionsBuilder.a;
                int mediaAspectRatio = optionsBuilder.b;
                boolean requestMultipleImages = optionsBuilder.c;
                int adChoicesPlacement = optionsBuilder.e;
                u videoOptions = optionsBuilder.d;
                boolean customMuteThisAd = optionsBuilder.f;
                try {
                    // The options builder's defaults are passed on; the video options are wrapped
                    // only when present.
                    builder.b_4.u3(new nu(4, returnUrls, -1, requestMultipleImages, adChoicesPlacement, videoOptions != null ? new qr(videoOptions) : null, customMuteThisAd, mediaAspectRatio));
                } catch (RemoteException e) {
                    b.f.b.c.c.s.g_2.l5("Failed to specify native ad options", e);
                }
                b.f.b.c.a.e_2 adLoader = builder.a();
                b.f.b.c.a.f_2.a requestBuilder = new b.f.b.c.a.f_2.a();
                oq request = new oq(requestBuilder.a, null);
                try {
                    // The request is sent only after both listeners and the options are set on the
                    // builder.
                    adLoader.c.m0(adLoader.a.a(adLoader.b_4, request));
                } catch (RemoteException e) {
                    b.f.b.c.c.s.g_2.W4("Failed to load ad.", e);
                }
            }
        }
    }

    public final void loadRewardedAd(Context context,
                        Function0<Unit> onLoaded,
                        Function0<Unit> onLoadedFailed) {
        RewardManager rewardManager = RewardManager.instance;

        if (!AdStatusStore.instance.isClickLimitReached()) {
            AdTimeStore timeStore = AdTimeStore.instance;
            // The reward timestamp uses its own key and a -1 default, so a reward never shown
            // before can always load.
            long lastShownTime = timeStore.getPrefs().getLong(timeStore.lastRewardTimeKey, -1L);
            boolean canLoad = true;
            if (lastShownTime >= 0L) {
                // The interval is configured in minutes; for example 5 minutes gives 300000 ms.
                long intervalMillis = AdConfig.instance.rewardIntervalMinutes * 60 * 1000L;
                if (Math.abs(System.currentTimeMillis() - lastShownTime) <= intervalMillis) {
                    canLoad = false;
                }
            }
            if (canLoad) {
                // An already loaded rewarded ad is reused and reported as loaded without a new
                // request.
                if (rewardManager.rewardedAd != null) {
                    onLoaded.invoke();
                    return;
                }
                String adUnitId = context.getString(R.string.ad_reward);
                RewardLoadCallback callback = new RewardLoadCallback(rewardManager, onLoaded, onLoadedFailed);
                b.f.b.c.a.f_2.a requestBuilder = new b.f.b.c.a.f_2.a();
                oq request = new oq(requestBuilder.a, null);
                b.f.b.c.c.s.g_2.t(context, "Context cannot be null.");
                b.f.b.c.c.s.g_2.t(adUnitId, "AdUnitId cannot be null.");
                b.f.b.c.c.s.g_2.t(callback, "LoadCallback cannot be null.");
                t90 rewardedLoader = new t90(context, adUnitId);
                try {
                    k90 rewardedAdService = rewardedLoader.a;
                    if (rewardedAdService != null) {
                        rewardedAdService.P3(wm.a.a(rewardedLoader.b_4, request), new y90(callback, rewardedLoader));
                    }
                    // The load callback reports the result, so onLoadedFailed is not called here.
                    return;
                } catch (RemoteException e) {
                    b.f.b.c.c.s.g_2.t5("#007 Could not call remote method.", e);
                    return;
                }
            }
        }
        // Reached only when the click limit is reached or the interval has not passed.
        onLoadedFailed.invoke();
    }

    public final void showInterstitialAd(
            Activity activity,
            Function1<? super Boolean, Unit> action) {
        InterstitialManager interstitialManager = InterstitialManager.instance;

        boolean shouldShow;
        if (!AdStatusStore.instance.isClickLimitReached()) {
            AdTimeStore timeStore = AdTimeStore.instance;
            long lastShownTime = timeStore.getPrefs().getLong(timeStore.lastInterstitialTimeKey, -1L);
            if (lastShownTime >= 0L) {
                long intervalMillis = AdConfig.instance.interstitialIntervalSeconds * 1000L;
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
            // FALSE tells the caller that no interstitial was shown.
            action.invoke(Boolean.FALSE);
        } else {
            InterstitialAd interstitialAd = interstitialManager.interstitialAd;
            if (interstitialAd != null) {
                // The callback is attached before the ad is shown, so it gets every event of this
                // showing.
                interstitialAd.setFullScreenContentCallback(new InterstitialCallback(interstitialManager, action, activity));
                InterstitialAd currentAd = interstitialManager.interstitialAd;
                if (currentAd != null) {
                    currentAd.show(activity);
                }
            } else {
                // With no ad ready, a load starts for next time and the caller goes on at once
                // with FALSE.
                interstitialManager.loadAd(activity);
                action.invoke(Boolean.FALSE);
            }
        }
    }

    public final void showRewardedAd(Activity activity, Function0<Unit> onClaim) {
        RewardManager rewardManager = RewardManager.instance;

        RewardEarnedListener listener = new RewardEarnedListener(rewardManager, onClaim);
        RewardedAd rewardedAd = rewardManager.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.show(activity, listener);
        }
        // The rewarded ad is cleared even when none was shown, so each ad is shown at most once
        // and the next call must load again.
        rewardManager.rewardedAd = null;
    }
}
