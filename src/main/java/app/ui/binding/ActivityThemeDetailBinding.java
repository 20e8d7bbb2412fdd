/*
 * Holds the theme detail screen's views. inflate builds the layout without a parent and looks up
 * four children by id. getRoot returns the stored frame, which the class keeps in a field named
 * rootFrame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.fenvaria.play.R;

/**
 * Binding for the theme detail screen: the theme's background and overlay, back, and apply.
 */
public final class ActivityThemeDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivBackgroundForeground;

  @NonNull
  public final TextView tvApply;

  public ActivityThemeDetailBinding(@NonNull FrameLayout rootFrame, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivBackgroundForeground,
      @NonNull TextView tvApply) {
    // The constructor only stores the views it is given. It makes no lookups and no checks of its
    // own.
    this.rootFrame = rootFrame;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivBackgroundForeground = ivBackgroundForeground;
    this.tvApply = tvApply;
  }

  @NonNull
  public static ActivityThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated detached, so its root gets no parent LayoutParams here.
    View root = inflater.inflate(R.layout.activity_theme_detail, null, false);
    // The root is cast to FrameLayout. ivBackground and ivBackgroundForeground share a type, so
    // swapping their ids would swap the two layers without any error.
    return new ActivityThemeDetailBinding((FrameLayout) root, root.findViewById(R.id.ivBack),
        root.findViewById(R.id.ivBackground), root.findViewById(R.id.ivBackgroundForeground),
        root.findViewById(R.id.tvApply));
  }

  @Override
  @NonNull
  public View getRoot() {
    // getRoot and rootFrame are the same view, and getRoot widens it to View for ViewBinding
    // callers.
    return rootFrame;
  }
}
