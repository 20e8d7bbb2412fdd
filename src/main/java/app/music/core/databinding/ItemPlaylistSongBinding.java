/*
 * Holds the views of one playlist song row, as passed to the constructor; this class has no
 * inflate method, so the caller finds the views and hands them in. The root is a RelativeLayout.
 * The option area (lnOption) and the thumbnail area (lnThumb) are separate containers, so the
 * screen can show or hide them apart from each other.
 */
package app.music.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for one song of a playlist's detail screen: artwork, title, artist and duration, where it
 * plays from, and either its options button or (in sort mode) the sort handle and remove button.
 */
public final class ItemPlaylistSongBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatImageView ivLocationFile;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivRemove;

  @NonNull
  public final View ivRemoveSpace;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final RoundedImageView ivThumbnail;

  @NonNull
  public final FrameLayout lnOption;

  @NonNull
  public final LinearLayoutCompat lnThumb;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewPinCenter;

  public ItemPlaylistSongBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatImageView ivLocationFile, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivRemove, @NonNull View ivRemoveSpace,
      @NonNull AppCompatImageView ivSort, @NonNull RoundedImageView ivThumbnail,
      @NonNull FrameLayout lnOption, @NonNull LinearLayoutCompat lnThumb,
      @NonNull TextView tvAuthor, @NonNull TextView tvDot, @NonNull TextView tvDuration,
      @NonNull TextView tvTitle, @NonNull View viewPinCenter) {
    this.root = root;
    this.ivLocationFile = ivLocationFile;
    this.ivMore = ivMore;
    this.ivRemove = ivRemove;
    this.ivRemoveSpace = ivRemoveSpace;
    this.ivSort = ivSort;
    this.ivThumbnail = ivThumbnail;
    this.lnOption = lnOption;
    this.lnThumb = lnThumb;
    this.tvAuthor = tvAuthor;
    this.tvDot = tvDot;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.viewPinCenter = viewPinCenter;
  }

  /**
   * Returns the RelativeLayout root so the adapter can use it as its item view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
