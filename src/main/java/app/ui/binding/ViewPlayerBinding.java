package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for the mini player bar (view_player).
 */
public final class ViewPlayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPlayOrPause;

  @NonNull
  public final RoundedImageView ivThumbnail;

  /**
   * progressLoading is the Lottie animation and progressPlayer is the ProgressBar; the names are
   * alike but the types differ.
   */
  @NonNull
  public final LottieAnimationView progressLoading;

  @NonNull
  public final ProgressBar progressPlayer;

  @NonNull
  public final AppCompatTextView tvOwner;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Order matters: ivClose and ivPlayOrPause are both AppCompatImageViews, and tvOwner and tvTitle
   * are both AppCompatTextViews, so a swap compiles and wires the wrong control.
   */
  public ViewPlayerBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivPlayOrPause, @NonNull RoundedImageView ivThumbnail,
      @NonNull LottieAnimationView progressLoading, @NonNull ProgressBar progressPlayer,
      @NonNull AppCompatTextView tvOwner, @NonNull AppCompatTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.ivClose = ivClose;
    this.ivPlayOrPause = ivPlayOrPause;
    this.ivThumbnail = ivThumbnail;
    this.progressLoading = progressLoading;
    this.progressPlayer = progressPlayer;
    this.tvOwner = tvOwner;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
