/*
 * Holds the views of a native ad layout: two NativeAdView references, a rounded icon, a rating bar
 * and four AppCompatTextView texts. Of nine constructor arguments eight are stored;
 * callToActionText is dropped. getRoot returns rootViewNativeAd rather than rootViewAd.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NativeAdItemBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootViewNativeAd;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final AppCompatTextView advertiserText;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView storeText;

  @NonNull
  public final AppCompatTextView headlineText;

  @NonNull
  public final NativeAdView rootViewAd;

  /**
   * Five AppCompatTextView arguments and two NativeAdView arguments share types, so a reordered
   * call compiles; the first NativeAdView becomes the root and the last one is kept as rootViewAd.
   */
  public NativeAdItemBinding(@NonNull NativeAdView rootViewNativeAd,
      @NonNull AppCompatTextView callToActionText, @NonNull AppCompatTextView bodyText,
      @NonNull RoundedImageView iconImage, @NonNull AppCompatTextView advertiserText,
      @NonNull AppCompatRatingBar ratingBar, @NonNull AppCompatTextView storeText,
      @NonNull AppCompatTextView headlineText, @NonNull NativeAdView rootViewAd) {
    this.rootViewNativeAd = rootViewNativeAd;
    this.bodyText = bodyText;
    this.iconImage = iconImage;
    this.advertiserText = advertiserText;
    this.ratingBar = ratingBar;
    this.storeText = storeText;
    this.headlineText = headlineText;
    this.rootViewAd = rootViewAd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootViewNativeAd;
  }
}
