/*
 * Inflates activity_device_songlist and keeps references to its views: a search card and input,
 * the ivClear image, two RecyclerViews, a player frame, three header images, an ad view and
 * spacer, and two texts. inflate passes the inflated root and fifteen lookups to the constructor
 * by position, which stores every view except actionBar, and getRoot returns the root frame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaria.play.R;
import com.fenvaria.play.basemodules.adssetting.native_ad.NativeAdSmall;
import com.fenvaria.play.widget.ExtendedEditText;
import com.fenvaria.play.widget.SquareHorizontalImageView;

/**
 * Binding for the device songs screen. It holds the search input inside a card, two lists, an ad slot
 * and header images.
 */
public final class SearchListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final CardView cardSearch;

  @NonNull
  public final ExtendedEditText edtSearch;

  /**
   * The only FrameLayout found by ID; rootFrame, of the same type, is the inflated root cast in
   * inflate.
   */
  @NonNull
  public final FrameLayout framePlayer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivBackgroundForeground;

  /**
   * Typed as SquareHorizontalImageView, so its lookup in inflate is cast to that type rather than
   * to AppCompatImageView.
   */
  @NonNull
  public final SquareHorizontalImageView ivClear;

  @NonNull
  public final LinearLayoutCompat lnSearch;

  @NonNull
  public final NativeAdSmall nativeAd;

  @NonNull
  public final RecyclerView rcvDeviceSong;

  @NonNull
  public final RecyclerView rcvSearch;

  /**
   * Typed as plain View, so the cast in inflate accepts any view with that ID.
   */
  @NonNull
  public final View spaceAds;

  /**
   * tvPlayAll and tvTitle are the last two arguments and are both TextView, so only their order
   * assigns them.
   */
  @NonNull
  public final TextView tvPlayAll;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional. The argument actionBar is not stored; every other
   * argument is kept. rcvDeviceSong and rcvSearch share a type, so swapping them compiles but
   * exchanges the lists.
   */
  public SearchListBinding(@NonNull FrameLayout rootFrame,
      @NonNull ConstraintLayout actionBar, @NonNull CardView cardSearch,
      @NonNull ExtendedEditText edtSearch, @NonNull FrameLayout framePlayer,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatImageView ivBackgroundForeground, @NonNull SquareHorizontalImageView ivClear,
      @NonNull LinearLayoutCompat lnSearch, @NonNull NativeAdSmall nativeAd,
      @NonNull RecyclerView rcvDeviceSong, @NonNull RecyclerView rcvSearch, @NonNull View spaceAds,
      @NonNull TextView tvPlayAll, @NonNull TextView tvTitle) {
    this.rootFrame = rootFrame;
    this.cardSearch = cardSearch;
    this.edtSearch = edtSearch;
    this.framePlayer = framePlayer;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivBackgroundForeground = ivBackgroundForeground;
    this.ivClear = ivClear;
    this.lnSearch = lnSearch;
    this.nativeAd = nativeAd;
    this.rcvDeviceSong = rcvDeviceSong;
    this.rcvSearch = rcvSearch;
    this.spaceAds = spaceAds;
    this.tvPlayAll = tvPlayAll;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the layout's root comes back unattached and must be a
    // FrameLayout for the cast below.
    View root = inflater.inflate(R.layout.activity_device_songlist, null, false);
    // Each findViewById result takes the type of the parameter at its position, so this order must
    // match the constructor. ivBack, ivBackground and ivBackgroundForeground share a type and
    // would swap silently if reordered, while moving a lookup into a slot of another type throws
    // ClassCastException when inflate runs.
    return new SearchListBinding((FrameLayout) root, root.findViewById(R.id.actionBar),
        root.findViewById(R.id.cardSearch), root.findViewById(R.id.edtSearch),
        root.findViewById(R.id.framePlayer), root.findViewById(R.id.ivBack),
        root.findViewById(R.id.ivBackground), root.findViewById(R.id.ivBackgroundForeground),
        root.findViewById(R.id.ivClear), root.findViewById(R.id.lnSearch),
        root.findViewById(R.id.nativeAd), root.findViewById(R.id.rcvDeviceSong),
        root.findViewById(R.id.rcvSearch), root.findViewById(R.id.spaceAds),
        root.findViewById(R.id.tvPlayAll), root.findViewById(R.id.tvTitle));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
