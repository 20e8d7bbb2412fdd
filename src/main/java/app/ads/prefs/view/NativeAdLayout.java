/*
 * Base FrameLayout that binds a Google Mobile Ads NativeAd onto views supplied by subclasses.
 * Subclasses supply the text, rating, icon and NativeAdView through abstract getters. setNativeAd
 * reads each asset once, then fills and shows the matching view, or hides it with GONE when the
 * asset is missing. It then registers the views with the NativeAdView and passes it the ad last.
 * The rating and price getters are null-checked before use, so layouts without those views still
 * work. The other getters are used directly.
 */
package app.ads.prefs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract AppCompatTextView getCallActionButtonView();

    public abstract AppCompatTextView getPriceView();

    public abstract AppCompatTextView getSubTitleView();

    public abstract AppCompatRatingBar getRatingBarView();

    public abstract ImageView getIconView();

    public abstract AppCompatTextView getTitleView();

    public abstract NativeAdView getAdView();

    /**
     * Returns null by default, so no media view is registered unless a subclass overrides this.
     */
    public MediaView getMediaView() {
        return null;
    }

    public final void setNativeAd(@NonNull NativeAd nativeAd) {
        // Every asset is read up front, and each nullable one decides whether its view is shown or
        // hidden.
        NativeAd.Image icon = nativeAd.getIcon();
        Double starRating = nativeAd.getStarRating();
        String headline = nativeAd.getHeadline();
        String cta = nativeAd.getCallToAction();
        String price = nativeAd.getPrice();
        String body = nativeAd.getBody();

        // Set icon
        if (icon != null) {
            // The getter is called again for each use, so it must return the same view every time.
            getIconView().setImageDrawable(icon.getDrawable());
            getIconView().setVisibility(VISIBLE);
        } else {
            getIconView().setVisibility(GONE);
        }

        // Set rating
        if (starRating != null && starRating > 0) {
            RatingBar ratingBar = getRatingBarView();
            if (ratingBar != null) {
                ratingBar.setRating(starRating.floatValue());
            }
            RatingBar shownRatingBar = getRatingBarView();
            if (shownRatingBar != null) {
                shownRatingBar.setVisibility(VISIBLE);
            }
        } else {
            RatingBar ratingBar = getRatingBarView();
            if (ratingBar != null) {
                ratingBar.setVisibility(GONE);
            }
        }

        // Set body
        if (body != null) {
            // Each text view is shown only when its asset is non-null, so reusing a layout for
            // another ad hides views left over from the previous one.
            getSubTitleView().setText(body);
            getSubTitleView().setVisibility(VISIBLE);
        } else {
            getSubTitleView().setVisibility(GONE);
        }

        // Set headline
        if (headline != null) {
            getTitleView().setText(headline);
            getTitleView().setVisibility(VISIBLE);
        } else {
            getTitleView().setVisibility(GONE);
        }

        // Set cta
        if (cta != null) {
            getCallActionButtonView().setText(cta);
            getCallActionButtonView().setVisibility(VISIBLE);
        } else {
            getCallActionButtonView().setVisibility(GONE);
        }

        // Set price
        if (price != null) {
            TextView priceView = getPriceView();
            if (priceView != null) {
                priceView.setText(price);
            }
            TextView shownPriceView = getPriceView();
            if (shownPriceView != null) {
                shownPriceView.setVisibility(VISIBLE);
            }
        } else {
            TextView priceView = getPriceView();
            if (priceView != null) {
                priceView.setVisibility(GONE);
            }
        }

        // Set media view
        if (getMediaView() != null) {
            // Registered only when a subclass supplies a media view.
            getAdView().setMediaView(getMediaView());
        }

        // Set views
        getAdView().setCallToActionView(getCallActionButtonView());
        getAdView().setHeadlineView(getTitleView());
        getAdView().setBodyView(getSubTitleView());

        // Called after the asset views are registered, so the ad view already holds them when it
        // receives the ad.
        getAdView().setNativeAd(nativeAd);
    }
}
