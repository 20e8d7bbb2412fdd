/*
 * Binds a loaded native ad to its layout, makes the layout visible, and then runs the optional
 * callback, so the callback sees the view already filled and shown.
 */
package app.ads;

import app.ads.prefs.view.NativeAdLayout;

import app.di.AppUtils;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.functions.Function0;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdLayout nativeAdView;
    public final Function0 callback;

    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        nativeAdView.setNativeAd(nativeAd);
        AppUtils.show(nativeAdView);
        if (callback != null) {
            callback.invoke();
        }
    }

    public NativeAdLoadListener(NativeAdLayout nativeAdView, Function0 callback) {
        this.nativeAdView = nativeAdView;
        this.callback = callback;
    }
}
