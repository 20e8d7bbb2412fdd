/*
 * Binds the full player's control strip. inflate builds the layout from view_play_full_controller,
 * optionally attaches it to a parent, and looks up each control by id. The constructor also takes
 * views that were found some other way. getRoot returns the LinearLayoutCompat that contains every
 * control.
 */
package app.music.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaria.play.R;

/**
 * Binding for the full player controls: the seek bar with the elapsed time and duration, and the
 * shuffle, previous, play/pause (or the loading animation), next, repeat and queue buttons.
 */
public final class ViewPlayFullControllerBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPlayOrPause;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final AppCompatImageView ivRepeat;

  @NonNull
  public final AppCompatImageView ivShuffle;

  @NonNull
  public final LinearLayoutCompat lnListPlaying;

  @NonNull
  public final LottieAnimationView progressLoading;

  @NonNull
  public final SeekBar seekBarPlayer;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgressTime;

  public ViewPlayFullControllerBinding(@NonNull LinearLayoutCompat root,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPlayOrPause,
      @NonNull AppCompatImageView ivPrevious, @NonNull AppCompatImageView ivRepeat,
      @NonNull AppCompatImageView ivShuffle, @NonNull LinearLayoutCompat lnListPlaying,
      @NonNull LottieAnimationView progressLoading, @NonNull SeekBar seekBarPlayer,
      @NonNull TextView tvDuration, @NonNull TextView tvProgressTime) {
    this.root = root;
    this.ivNext = ivNext;
    this.ivPlayOrPause = ivPlayOrPause;
    this.ivPrevious = ivPrevious;
    this.ivRepeat = ivRepeat;
    this.ivShuffle = ivShuffle;
    this.lnListPlaying = lnListPlaying;
    this.progressLoading = progressLoading;
    this.seekBarPlayer = seekBarPlayer;
    this.tvDuration = tvDuration;
    this.tvProgressTime = tvProgressTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView fails with a
   * NullPointerException.
   */
  @NonNull
  public static ViewPlayFullControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and then adds the view by hand. With true, inflate would return the
    // parent instead of the layout's root, and the cast and lookups below would run on the wrong
    // view. Passing parent still gives the root its layout params.
    View root = inflater.inflate(R.layout.view_play_full_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a LinearLayoutCompat, or the cast throws a ClassCastException.
    // Each id is looked up under that root.
    return new ViewPlayFullControllerBinding((LinearLayoutCompat) root,
        root.findViewById(R.id.ivNext), root.findViewById(R.id.ivPlayOrPause),
        root.findViewById(R.id.ivPrevious), root.findViewById(R.id.ivRepeat),
        root.findViewById(R.id.ivShuffle), root.findViewById(R.id.lnListPlaying),
        root.findViewById(R.id.progressLoading), root.findViewById(R.id.seekBarPlayer),
        root.findViewById(R.id.tvDuration), root.findViewById(R.id.tvProgressTime));
  }
}
