/*
 * Keeps fourteen of seventeen constructor arguments as final fields: a root FrameLayout, two more
 * frames, four images, a square rounded thumbnail, a ConstraintLayout, a player controller view,
 * two texts, an ad view and a ListNowPlayingView. getRoot returns the root frame.
 */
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

public final class NowPlayingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  /**
   * One of three FrameLayout arguments, with rootFrame first and parentList later; position alone
   * separates them.
   */
  @NonNull
  public final FrameLayout frameDisk;

  @NonNull
  public final AppCompatImageView ivAlarm;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * The image argument after this one, ivBackgroundForeground, is dropped, so ivMore takes the
   * fifth image position, not the fourth.
   */
  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final SquareHorizontalRoundImageView ivThumbnail;

  /**
   * Of the two ConstraintLayout arguments only the later one is kept, as mainFrame; the earlier
   * container argument is dropped.
   */
  @NonNull
  public final ConstraintLayout mainFrame;

  @NonNull
  public final NativeAdSmall nativeAd;

  @NonNull
  public final FrameLayout parentList;

  @NonNull
  public final PlayerViewFullController playerView;

  /**
   * tvTitle comes before tvSubtitle in the argument list, and both are AppCompatTextView, so a
   * swap exchanges the two texts without a compile error.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final ListNowPlayingView nowPlayingList;

  /**
   * Arguments are positional. The arguments actionBar, container and ivBackgroundForeground are
   * not kept. Keep call sites aligned with this exact order, because several
   * arguments share a type and a swap would compile silently.
   */
  public NowPlayingBinding(@NonNull FrameLayout rootFrame,
      @NonNull LinearLayoutCompat actionBar, @NonNull ConstraintLayout container,
      @NonNull FrameLayout frameDisk, @NonNull AppCompatImageView ivAlarm,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatImageView ivBackgroundForeground, @NonNull AppCompatImageView ivMore,
      @NonNull SquareHorizontalRoundImageView ivThumbnail, @NonNull ConstraintLayout mainFrame,
      @NonNull NativeAdSmall nativeAd, @NonNull FrameLayout parentList,
      @NonNull PlayerViewFullController playerView, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvSubtitle, @NonNull ListNowPlayingView nowPlayingList) {
    this.rootFrame = rootFrame;
    this.frameDisk = frameDisk;
    this.ivAlarm = ivAlarm;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivMore = ivMore;
    this.ivThumbnail = ivThumbnail;
    this.mainFrame = mainFrame;
    // nativeAd is the ad widget and parentList is the frame around the queue list. They are
    // distinct references.
    this.nativeAd = nativeAd;
    this.parentList = parentList;
    this.playerView = playerView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.nowPlayingList = nowPlayingList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
