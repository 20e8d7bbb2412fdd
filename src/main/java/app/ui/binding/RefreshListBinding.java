/*
 * Keeps thirteen of sixteen constructor arguments for a layout rooted in a FrameLayout, among them
 * two more frames, three images, a row, a RecyclerView, a SwipeRefreshLayout, a divider and three
 * texts. extraRow, extraLayout and extraView are dropped, and getRoot returns rootFrame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  /**
   * The FrameLayout arguments sit first, fourth and fifth, and are stored in that order as
   * rootFrame, frameHeader and frameBody.
   */
  @NonNull
  public final FrameLayout frameHeader;

  @NonNull
  public final FrameLayout frameBody;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final LinearLayoutCompat rowBar;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Typed as plain View, so any view type passed in that position compiles.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  /**
   * Two LinearLayoutCompat arguments appear, extraRow second and bar ninth; only bar is kept, as
   * rowBar, the one field named differently from its argument. Of the four TextView arguments, the
   * first three are stored in order and the last is dropped.
   */
  public RefreshListBinding(@NonNull FrameLayout rootFrame,
      @NonNull LinearLayoutCompat extraRow, @NonNull ConstraintLayout extraLayout,
      @NonNull FrameLayout frameHeader, @NonNull FrameLayout frameBody,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo,
      @NonNull AppCompatImageView imageThree, @NonNull LinearLayoutCompat bar,
      @NonNull RecyclerView recyclerList, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull View divider, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView extraView) {
    this.rootFrame = rootFrame;
    this.frameHeader = frameHeader;
    this.frameBody = frameBody;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.rowBar = bar;
    this.recyclerList = recyclerList;
    this.swipeRefresh = swipeRefresh;
    this.divider = divider;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
