package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for a row that shows a rounded cover image next to several sub-rows, three labels and a
 * divider.
 */
public final class CoverInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootRow;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final LinearLayoutCompat rowTwo;

  @NonNull
  public final LinearLayoutCompat rowThree;

  @NonNull
  public final LinearLayoutCompat rowFour;

  @NonNull
  public final LinearLayoutCompat rowFive;

  @NonNull
  public final LinearLayoutCompat rowSix;

  @NonNull
  public final LinearLayoutCompat rowSeven;

  @NonNull
  public final LinearLayoutCompat rowEight;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final View divider;

  /** The names the options sheet reads: the cover, the subtitle and the title. */
  @NonNull
  public final RoundedImageView ivThumbnail;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * All thirteen arguments map one-to-one onto fields in declaration order. Because many share the
   * LinearLayoutCompat or TextView type, reordering compiles but binds the wrong view.
   */
  public CoverInfoBinding(@NonNull LinearLayoutCompat rootRow,
      @NonNull RoundedImageView coverImage, @NonNull LinearLayoutCompat rowTwo,
      @NonNull LinearLayoutCompat rowThree, @NonNull LinearLayoutCompat rowFour,
      @NonNull LinearLayoutCompat rowFive, @NonNull LinearLayoutCompat rowSix,
      @NonNull LinearLayoutCompat rowSeven, @NonNull LinearLayoutCompat rowEight,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull View divider) {
    this.rootRow = rootRow;
    this.coverImage = coverImage;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.rowEight = rowEight;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.divider = divider;
    this.ivThumbnail = coverImage;
    this.tvSubtitle = labelTwo;
    this.tvTitle = labelThree;
  }

  /**
   * The outer row is the root and also contains coverImage.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootRow;
  }
}
