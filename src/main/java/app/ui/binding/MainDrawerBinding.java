/*
 * Holds views of the activity_main layout: a DrawerLayout root, an app bar, a second drawer, a
 * player frame, six images, nine menu rows, an ad view, a switch, tabs, three texts and a
 * ViewPager2. inflate builds the tree with no parent and feeds the root plus thirty lookups into
 * the constructor by position, and the constructor keeps twenty-seven of those thirty-one views.
 * The fields are final, so each reference is fixed once the object exists.
 */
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

public final class MainDrawerBinding implements ViewBinding {
  /**
   * Also the view getRoot returns; inflate fills it by casting the inflated root, not by an ID
   * lookup.
   */
  @NonNull
  public final DrawerLayout rootDrawer;

  @NonNull
  public final ConstraintLayout appbarContent;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * A second DrawerLayout, found by ID inside the tree, whereas rootDrawer is the inflated root
   * itself; both have the same type, so only argument position tells them apart.
   */
  @NonNull
  public final DrawerLayout secondaryDrawer;

  @NonNull
  public final FrameLayout framePlayer;

  @NonNull
  public final AppCompatImageView ivAlarm;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivBackgroundForeground;

  @NonNull
  public final AppCompatImageView ivBackgroundNavigation;

  @NonNull
  public final AppCompatImageView ivForegroundNavigation;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final LinearLayoutCompat lnDownload;

  @NonNull
  public final LinearLayoutCompat lnFeedBack;

  @NonNull
  public final LinearLayoutCompat lnRecent;

  @NonNull
  public final LinearLayoutCompat lnReview;

  @NonNull
  public final LinearLayoutCompat lnShare;

  @NonNull
  public final LinearLayoutCompat lnSongs;

  @NonNull
  public final LinearLayoutCompat lnTheme;

  @NonNull
  public final LinearLayoutCompat lnTheme2;

  @NonNull
  public final LinearLayoutCompat lnTimer;

  @NonNull
  public final NativeAdSmall nativeAd;

  @NonNull
  public final SwitchMaterial switchNotification;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final ViewPager2 vpMain;

  /**
   * Of the thirty-one arguments, coordinator, lnQuickButtons, lnDrawerMenu and navigationView are
   * accepted but not stored. The two DrawerLayout arguments and the eleven LinearLayoutCompat ones
   * share types, so an argument out of place compiles but binds the wrong view.
   */
  public MainDrawerBinding(@NonNull DrawerLayout rootDrawer,
      @NonNull ConstraintLayout appbarContent, @NonNull AppBarLayout appbarLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull DrawerLayout secondaryDrawer,
      @NonNull FrameLayout framePlayer, @NonNull LinearLayoutCompat lnQuickButtons,
      @NonNull LinearLayoutCompat lnDrawerMenu, @NonNull AppCompatImageView ivAlarm,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivBackgroundForeground,
      @NonNull AppCompatImageView ivBackgroundNavigation, @NonNull AppCompatImageView ivForegroundNavigation,
      @NonNull AppCompatImageView ivSetting, @NonNull LinearLayoutCompat lnDownload,
      @NonNull LinearLayoutCompat lnFeedBack, @NonNull LinearLayoutCompat lnRecent,
      @NonNull LinearLayoutCompat lnReview, @NonNull LinearLayoutCompat lnShare,
      @NonNull LinearLayoutCompat lnSongs, @NonNull LinearLayoutCompat lnTheme,
      @NonNull LinearLayoutCompat lnTheme2, @NonNull LinearLayoutCompat lnTimer,
      @NonNull NativeAdSmall nativeAd, @NonNull NavigationView navigationView,
      @NonNull SwitchMaterial switchNotification, @NonNull TabLayout tabLayout, @NonNull TextView tvRemainingTime,
      @NonNull AppCompatTextView tvSearch, @NonNull TextView tvVersion,
      @NonNull ViewPager2 vpMain) {
    this.rootDrawer = rootDrawer;
    this.appbarContent = appbarContent;
    this.appbarLayout = appbarLayout;
    this.secondaryDrawer = secondaryDrawer;
    this.framePlayer = framePlayer;
    this.ivAlarm = ivAlarm;
    this.ivBackground = ivBackground;
    this.ivBackgroundForeground = ivBackgroundForeground;
    this.ivBackgroundNavigation = ivBackgroundNavigation;
    this.ivForegroundNavigation = ivForegroundNavigation;
    this.ivSetting = ivSetting;
    this.lnDownload = lnDownload;
    this.lnFeedBack = lnFeedBack;
    this.lnRecent = lnRecent;
    this.lnReview = lnReview;
    this.lnShare = lnShare;
    this.lnSongs = lnSongs;
    this.lnTheme = lnTheme;
    this.lnTheme2 = lnTheme2;
    this.lnTimer = lnTimer;
    // Each field takes the constructor argument of the same name. Match by position when
    // changing this signature.
    this.nativeAd = nativeAd;
    this.switchNotification = switchNotification;
    this.tabLayout = tabLayout;
    this.tvRemainingTime = tvRemainingTime;
    this.tvSearch = tvSearch;
    this.tvVersion = tvVersion;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootDrawer;
  }

  /** Inflates activity_main. */
  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false the inflater returns the layout's own root unattached, and the
    // cast then requires that root to be a DrawerLayout; any other root throws ClassCastException.
    View root = inflater.inflate(R.layout.activity_main, null, false);
    // findViewById is generic, so each result is inferred as the parameter type at its position
    // and cast there. A lookup moved by one slot either fails that cast when inflate runs or,
    // between same-typed neighbours such as lnShare and lnSongs, silently binds the wrong view.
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
}
