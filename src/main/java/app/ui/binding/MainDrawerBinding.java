package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaria.play.R;
import com.fenvaria.play.basemodules.adssetting.native_ad.NativeAdSmall;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds direct references to the views of the main drawer screen so callers never look them up by
 * ID themselves. Every field is final and non-null once constructed.
 */
public final class MainDrawerBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootDrawer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final DrawerLayout secondaryDrawer;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatImageView imageHome;

  @NonNull
  public final AppCompatImageView imageSearch;

  @NonNull
  public final AppCompatImageView imageLibrary;

  @NonNull
  public final AppCompatImageView imagePlay;

  @NonNull
  public final AppCompatImageView imageSettings;

  @NonNull
  public final AppCompatImageView imageShare;

  @NonNull
  public final LinearLayoutCompat rowOne;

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
  public final LinearLayoutCompat rowNine;

  @NonNull
  public final NativeAdSmall nativeAd;

  @NonNull
  public final SwitchMaterial switchToggle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Takes the views in the same order as their declaration. Several arguments have no matching
   * field, so only the listed fields can be reached through this binding.
   */
  public MainDrawerBinding(@NonNull DrawerLayout rootDrawer,
      @NonNull ConstraintLayout contentLayout, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull DrawerLayout secondaryDrawer,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayoutCompat menuContainer,
      @NonNull LinearLayoutCompat menuContainerTwo, @NonNull AppCompatImageView imageHome,
      @NonNull AppCompatImageView imageSearch, @NonNull AppCompatImageView imageLibrary,
      @NonNull AppCompatImageView imagePlay, @NonNull AppCompatImageView imageSettings,
      @NonNull AppCompatImageView imageShare, @NonNull LinearLayoutCompat rowOne,
      @NonNull LinearLayoutCompat rowTwo, @NonNull LinearLayoutCompat rowThree,
      @NonNull LinearLayoutCompat rowFour, @NonNull LinearLayoutCompat rowFive,
      @NonNull LinearLayoutCompat rowSix, @NonNull LinearLayoutCompat rowSeven,
      @NonNull LinearLayoutCompat rowEight, @NonNull LinearLayoutCompat rowNine,
      @NonNull NativeAdSmall ad, @NonNull NavigationView navigationView,
      @NonNull SwitchMaterial toggle, @NonNull TabLayout tabs, @NonNull TextView titleView,
      @NonNull AppCompatTextView subtitleView, @NonNull TextView footerView,
      @NonNull ViewPager2 pager) {
    this.rootDrawer = rootDrawer;
    this.contentLayout = contentLayout;
    this.appBar = appBar;
    this.secondaryDrawer = secondaryDrawer;
    this.contentFrame = contentFrame;
    this.imageHome = imageHome;
    this.imageSearch = imageSearch;
    this.imageLibrary = imageLibrary;
    this.imagePlay = imagePlay;
    this.imageSettings = imageSettings;
    this.imageShare = imageShare;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.rowEight = rowEight;
    this.rowNine = rowNine;
    // Some fields are named differently from their constructor arguments. Match by position when
    // changing this signature.
    this.nativeAd = ad;
    this.switchToggle = toggle;
    this.tabLayout = tabs;
    this.titleText = titleView;
    this.subtitleText = subtitleView;
    this.footerText = footerView;
    this.pager = pager;
  }

  /**
   * The outer drawer is the root view. Callers should attach or set content with it, not with
   * secondaryDrawer.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootDrawer;
  }

  /** Inflates activity_main. */
  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_main, null, false);
    return new MainDrawerBinding((DrawerLayout) root, root.findViewById(R.id.appbarContent),
        root.findViewById(R.id.appbarLayout), root.findViewById(R.id.coordinator),
        root.findViewById(R.id.secondaryDrawer), root.findViewById(R.id.framePlayer),
        root.findViewById(R.id.lnQuickButtons), root.findViewById(R.id.lnDrawerMenu),
        root.findViewById(R.id.ivAlarm), root.findViewById(R.id.ivBackground),
        root.findViewById(R.id.ivBackgroundForeground), root.findViewById(R.id.ivBackgroundNavigation),
        root.findViewById(R.id.ivForegroundNavigation), root.findViewById(R.id.ivSetting),
        root.findViewById(R.id.lnDownload), root.findViewById(R.id.lnFeedBack), root.findViewById(R.id.lnRecent),
        root.findViewById(R.id.lnReview), root.findViewById(R.id.lnShare), root.findViewById(R.id.lnSongs),
        root.findViewById(R.id.lnTheme), root.findViewById(R.id.lnTheme2), root.findViewById(R.id.lnTimer),
        root.findViewById(R.id.nativeAd), root.findViewById(R.id.navigationView),
        root.findViewById(R.id.switchNotification), root.findViewById(R.id.tabLayout),
        root.findViewById(R.id.tvRemainingTime), root.findViewById(R.id.tvSearch),
        root.findViewById(R.id.tvVersion), root.findViewById(R.id.vpMain));
  }

  // The main screen's names for the views above (MainActivity reads these).
  public ConstraintLayout getAppbarContent() {
    return contentLayout;
  }

  public AppBarLayout getAppbarLayout() {
    return appBar;
  }

  public FrameLayout getFramePlayer() {
    return contentFrame;
  }

  public AppCompatImageView getIvAlarm() {
    return imageHome;
  }

  public AppCompatImageView getIvBackground() {
    return imageSearch;
  }

  public AppCompatImageView getIvBackgroundForeground() {
    return imageLibrary;
  }

  public AppCompatImageView getIvBackgroundNavigation() {
    return imagePlay;
  }

  public AppCompatImageView getIvForegroundNavigation() {
    return imageSettings;
  }

  public AppCompatImageView getIvSetting() {
    return imageShare;
  }

  public LinearLayoutCompat getLnDownload() {
    return rowOne;
  }

  public LinearLayoutCompat getLnFeedBack() {
    return rowTwo;
  }

  public LinearLayoutCompat getLnRecent() {
    return rowThree;
  }

  public LinearLayoutCompat getLnReview() {
    return rowFour;
  }

  public LinearLayoutCompat getLnShare() {
    return rowFive;
  }

  public LinearLayoutCompat getLnSongs() {
    return rowSix;
  }

  public LinearLayoutCompat getLnTheme() {
    return rowSeven;
  }

  public LinearLayoutCompat getLnTheme2() {
    return rowEight;
  }

  public LinearLayoutCompat getLnTimer() {
    return rowNine;
  }

  public SwitchMaterial getSwitchNotification() {
    return switchToggle;
  }

  public TextView getTvRemainingTime() {
    return titleText;
  }

  public AppCompatTextView getTvSearch() {
    return subtitleText;
  }

  public TextView getTvVersion() {
    return footerText;
  }

  public ViewPager2 getVpMain() {
    return pager;
  }
}
