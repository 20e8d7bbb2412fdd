package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaria.play.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the downloads screen (activity_download): the Downloaded / Downloading tabs over a
 * pager.
 */
public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout framePlayer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivBackgroundForeground;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpDownload;

  public ActivityDownloadBinding(@NonNull FrameLayout root, @NonNull FrameLayout framePlayer,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatImageView ivBackgroundForeground, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 vpDownload) {
    this.root = root;
    this.framePlayer = framePlayer;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivBackgroundForeground = ivBackgroundForeground;
    this.tabLayout = tabLayout;
    this.vpDownload = vpDownload;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_download, null, false);
    return new ActivityDownloadBinding((FrameLayout) root, root.findViewById(R.id.framePlayer),
        root.findViewById(R.id.ivBack), root.findViewById(R.id.ivBackground),
        root.findViewById(R.id.ivBackgroundForeground), root.findViewById(R.id.tabLayout),
        root.findViewById(R.id.vpDownload));
  }
}
