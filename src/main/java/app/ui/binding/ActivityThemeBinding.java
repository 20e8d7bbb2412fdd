/*
 * Keeps six of eight constructor arguments as final fields: a root FrameLayout, three images, a
 * RecyclerView and one text view. The extraRow and extraView arguments are dropped, and getRoot
 * returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityThemeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivBackgroundForeground;

  @NonNull
  public final RecyclerView rcvThemes;

  @NonNull
  public final TextView tvAddTheme;

  /**
   * The argument titleView is stored as tvAddTheme. The two TextView arguments share a type, so
   * their order decides which one becomes the title.
   */
  public ActivityThemeBinding(@NonNull FrameLayout rootFrame,
      @NonNull LinearLayoutCompat extraRow, @NonNull AppCompatImageView imageOne,
      @NonNull AppCompatImageView imageTwo, @NonNull AppCompatImageView imageThree,
      @NonNull RecyclerView recyclerList, @NonNull TextView titleView,
      @NonNull TextView extraView) {
    this.rootFrame = rootFrame;
    // The three AppCompatImageView arguments share a type, so position alone maps them to ivBack,
    // ivBackground and ivBackgroundForeground, in that order; a reordered call compiles but swaps
    // the images.
    this.ivBack = imageOne;
    this.ivBackground = imageTwo;
    this.ivBackgroundForeground = imageThree;
    this.rcvThemes = recyclerList;
    this.tvAddTheme = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
