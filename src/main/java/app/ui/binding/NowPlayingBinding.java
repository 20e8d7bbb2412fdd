package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaria.play.basemodules.adssetting.native_ad.NativeAdSmall;
import com.fenvaria.play.uimodule.uinowplaying.ListNowPlayingView;
import com.fenvaria.play.widget.PlayerViewFullController;
import com.fenvaria.play.widget.SquareHorizontalRoundImageView;

/**
 * Binding for the now-playing screen. It groups the player controller, track texts, queue list,
 * artwork and ad slot under one root frame.
 */
public final class NowPlayingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout frameSecondary;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatImageView imageFour;

  @NonNull
  public final SquareHorizontalRoundImageView roundImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NativeAdSmall nativeAd;

  @NonNull
  public final FrameLayout frameAd;

  @NonNull
  public final PlayerViewFullController playerView;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textArtist;

  @NonNull
  public final ListNowPlayingView nowPlayingList;

  /** The names the now-playing observers read. */
  @NonNull
  public final SquareHorizontalRoundImageView ivThumbnail;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final ListNowPlayingView listPanel;

  /**
   * Arguments are positional. The argument secondaryFrame is stored as frameSecondary, and not
   * every argument is kept. Keep call sites aligned with this exact order, because several
   * arguments share a type and a swap would compile silently.
   */
  public NowPlayingBinding(@NonNull FrameLayout rootFrame,
      @NonNull LinearLayoutCompat extraRow, @NonNull ConstraintLayout extraLayout,
      @NonNull FrameLayout secondaryFrame, @NonNull AppCompatImageView imageOne,
      @NonNull AppCompatImageView imageTwo, @NonNull AppCompatImageView imageThree,
      @NonNull AppCompatImageView extraImage, @NonNull AppCompatImageView imageFour,
      @NonNull SquareHorizontalRoundImageView roundImage, @NonNull ConstraintLayout contentLayout,
      @NonNull NativeAdSmall nativeAd, @NonNull FrameLayout frameAd,
      @NonNull PlayerViewFullController playerView, @NonNull AppCompatTextView textTitle,
      @NonNull AppCompatTextView textArtist, @NonNull ListNowPlayingView nowPlayingList) {
    this.rootFrame = rootFrame;
    this.frameSecondary = secondaryFrame;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.roundImage = roundImage;
    this.contentLayout = contentLayout;
    // The screen has two ad views: nativeAd is the ad widget and frameAd is a separate frame. They
    // are distinct references.
    this.nativeAd = nativeAd;
    this.frameAd = frameAd;
    this.playerView = playerView;
    this.textTitle = textTitle;
    this.textArtist = textArtist;
    this.nowPlayingList = nowPlayingList;
    this.ivThumbnail = roundImage;
    this.ivBackground = imageThree;
    this.tvTitle = textTitle;
    this.tvSubtitle = textArtist;
    this.listPanel = nowPlayingList;
  }

  /**
   * The root frame is what gets attached to the window or fragment container.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
