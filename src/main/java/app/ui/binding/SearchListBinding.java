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
  public final CardView cardView;

  @NonNull
  public final ExtendedEditText searchInput;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final SquareHorizontalImageView squareImage;

  @NonNull
  public final LinearLayoutCompat rowContainer;

  @NonNull
  public final NativeAdSmall nativeAd;

  @NonNull
  public final RecyclerView recyclerOne;

  @NonNull
  public final RecyclerView recyclerTwo;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /** The names the device songs screen reads, in the order the views are passed. */
  @NonNull
  public final ExtendedEditText edtSearch;

  @NonNull
  public final FrameLayout framePlayer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivBackgroundForeground;

  @NonNull
  public final SquareHorizontalImageView ivClear;

  @NonNull
  public final RecyclerView rcvDeviceSong;

  @NonNull
  public final View spaceAds;

  @NonNull
  public final TextView tvPlayAll;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional. The argument container is stored as frameContainer, and not every
   * argument is kept. recyclerOne and recyclerTwo share a type, so swapping them compiles but
   * exchanges the lists.
   */
  public SearchListBinding(@NonNull FrameLayout rootFrame,
      @NonNull ConstraintLayout extraLayout, @NonNull CardView cardView,
      @NonNull ExtendedEditText searchInput, @NonNull FrameLayout container,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo,
      @NonNull AppCompatImageView imageThree, @NonNull SquareHorizontalImageView squareImage,
      @NonNull LinearLayoutCompat rowContainer, @NonNull NativeAdSmall nativeAd,
      @NonNull RecyclerView recyclerOne, @NonNull RecyclerView recyclerTwo, @NonNull View divider,
      @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.rootFrame = rootFrame;
    this.cardView = cardView;
    this.searchInput = searchInput;
    this.frameContainer = container;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.squareImage = squareImage;
    this.rowContainer = rowContainer;
    // The ad slot sits alongside the lists in the same root frame.
    this.nativeAd = nativeAd;
    this.recyclerOne = recyclerOne;
    this.recyclerTwo = recyclerTwo;
    this.divider = divider;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.edtSearch = searchInput;
    this.framePlayer = container;
    this.ivBack = imageOne;
    this.ivBackground = imageTwo;
    this.ivBackgroundForeground = imageThree;
    this.ivClear = squareImage;
    this.rcvDeviceSong = recyclerOne;
    this.spaceAds = divider;
    this.tvPlayAll = textOne;
    this.tvTitle = textTwo;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_device_songlist, null, false);
    return new SearchListBinding((FrameLayout) root, root.findViewById(R.id.actionBar),
        root.findViewById(R.id.cardSearch), root.findViewById(R.id.edtSearch),
        root.findViewById(R.id.framePlayer), root.findViewById(R.id.ivBack),
        root.findViewById(R.id.ivBackground), root.findViewById(R.id.ivBackgroundForeground),
        root.findViewById(R.id.ivClear), root.findViewById(R.id.lnSearch),
        root.findViewById(R.id.nativeAd), root.findViewById(R.id.rcvDeviceSong),
        root.findViewById(R.id.rcvSearch), root.findViewById(R.id.spaceAds),
        root.findViewById(R.id.tvPlayAll), root.findViewById(R.id.tvTitle));
  }

  /**
   * The root frame wraps every view held here.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
