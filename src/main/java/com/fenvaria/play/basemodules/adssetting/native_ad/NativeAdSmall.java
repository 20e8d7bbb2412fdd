package com.fenvaria.play.basemodules.adssetting.native_ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import app.ads.prefs.view.NativeAdLayout;
import app.ui.binding.NativeAdItemBinding;

import com.fenvaria.play.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The small native ad row (layout native_ad_small): icon, headline, body, rating, price and the
 * call to action, which NativeAdItemBinding does not keep.
 */
public final class NativeAdSmall extends NativeAdLayout {
    public final NativeAdItemBinding binding;
    public final AppCompatTextView callToActionText;

    public NativeAdSmall(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The ad view is inflated unattached and then added, so inflate returns the NativeAdView
        // rather than this layout.
        NativeAdView root = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.native_ad_small, this, false);
        addView(root);
        // This is kept as its own field because the binding does not expose it;
        // getCallActionButtonView returns it.
        callToActionText = root.findViewById(R.id.callToActionText);
        // NativeAdItemBinding takes its views by position, so their order matters; root is passed
        // both first and last.
        binding = new NativeAdItemBinding(root, callToActionText, root.findViewById(R.id.bodyText),
                root.findViewById(R.id.iconImage), root.findViewById(R.id.advertiserText),
                root.findViewById(R.id.ratingBar), root.findViewById(R.id.storeText),
                root.findViewById(R.id.headlineText), root);
    }

    @Override
    public AppCompatTextView getCallActionButtonView() {
        return callToActionText;
    }

    @Override
    public AppCompatTextView getPriceView() {
        // The price slot is filled by the storeText view.
        return binding.storeText;
    }

    @Override
    public AppCompatTextView getSubTitleView() {
        return binding.bodyText;
    }

    @Override
    public AppCompatRatingBar getRatingBarView() {
        return binding.ratingBar;
    }

    @Override
    public ImageView getIconView() {
        return binding.iconImage;
    }

    @Override
    public AppCompatTextView getTitleView() {
        return binding.headlineText;
    }

    @Override
    public NativeAdView getAdView() {
        return binding.rootViewAd;
    }
}
