// Stand-in for com.google.android.gms.ads.nativead.NativeAdView (Google Mobile Ads): a frame that holds
// the ad's asset views; once an ad is set, a click on the call-to-action, headline or body view is
// reported to the ad's AdListener.onAdClicked().
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View callToActionView;
    private View headlineView;
    private View bodyView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The media view is dropped; the SDK shows the ad's media in it.
     */
    public void setMediaView(MediaView mediaView) {
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public void setBodyView(View view) {
        this.bodyView = view;
    }

    public void setNativeAd(final NativeAd nativeAd) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nativeAd.adListener != null) {
                    nativeAd.adListener.onAdClicked();
                }
            }
        };
        for (View view : new View[]{callToActionView, headlineView, bodyView}) {
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
    }
}
