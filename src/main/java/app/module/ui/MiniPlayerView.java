/*
 * Compact player bar that shows the current song's title, artist, thumbnail and progress, and
 * reports taps to the listener held by BasePlayerView. The constructor inflates and binds the
 * layout, resets the progress bar and wires the close button. setSong fills the views and wires
 * play/pause, so play/pause has no click handler until a song has been set. setIsLoading and
 * setPlayState switch between the loading animation and the play/pause icon.
 */
package app.module.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.di.AppUtils;
import app.music.notification.model.Song;
import app.ui.binding.ViewPlayerBinding;
import app.music.player.image.ImageLoader;
import app.music.player.image.source.ImageSource;

import com.fenvaria.play.R;
import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class MiniPlayerView extends BasePlayerView {
  public final ViewPlayerBinding binding;

  @Override
  public void setIsLoading(boolean isLoading) {
    // The loading animation and the play/pause icon swap places: true plays and shows the
    // animation while hiding the icon, false pauses it and shows the icon again.
    if (isLoading) {
      binding.progressLoading.playAnimation();
    } else {
      binding.progressLoading.pauseAnimation();
    }

    LottieAnimationView progressLoading = binding.progressLoading;
    AppUtils.setVisible(progressLoading, isLoading, 0, 2);
    AppCompatImageView playOrPause = binding.ivPlayOrPause;
    AppUtils.setVisible(playOrPause, !isLoading, 0, 2);
  }

  @Override
  public void setPlayState(boolean isPlaying) {
    int iconRes;
    // Shows the pause icon while playing and the play icon otherwise, so the icon offers the
    // opposite of the current state.
    if (isPlaying) {
      iconRes = R.drawable.icc_notification_pause;
    } else {
      iconRes = R.drawable.icc_notification_play;
    }

    binding.ivPlayOrPause.setImageResource(iconRes);
  }

  @Override
  public void setSong(Song song) {
    super.setSong(song);
    // Stores the song as current so the play/pause handler reads the latest song at tap time, not
    // the one present when it was wired.
    setCurrentSong(song);
    TextView label = binding.tvTitle;
    label.setText(song.title);
    label = binding.tvOwner;
    label.setText(song.artist);
    ProgressBar progress = binding.progressPlayer;
    // The maximum is the duration divided by 1000 and truncated, e.g. 215400 gives 215; this
    // replaces the 100 set in the constructor.
    progress.setMax((int) (song.duration / 1000));
    // A non-blank thumbnail string is loaded as a URL; a blank one falls back to loading from the
    // song's file path. Both paths ask for a 40dp square image with the default thumbnail as
    // placeholder.
    if (!StringsKt.isBlank(song.thumbnail)) {
      ImageLoader loader = ImageLoader.INSTANCE;
      Context context = this.getContext();
      String thumbnailUrl = song.thumbnail;
      RoundedImageView thumbnail = binding.ivThumbnail;
      Integer placeholder = R.drawable.icon_thumb_default;
      int height = (int) AppUtils.dpToPx(this.getContext(), 40.0F);

      ImageLoader.loadUrl(loader, context, null, thumbnail, thumbnailUrl,
              (int) AppUtils.dpToPx(this.getContext(), 40.0F), height,
              R.drawable.icon_thumb_default, false, false, false,
              null, null, false, placeholder, 8066);
    } else {
      ImageLoader loader = ImageLoader.INSTANCE;
      ImageSource source = new ImageSource(song.path);
      RoundedImageView thumbnail = binding.ivThumbnail;
      Context context = this.getContext();
      Integer placeholder = R.drawable.icon_thumb_default;
      int height = (int) AppUtils.dpToPx(this.getContext(), 40.0F);

      ImageLoader.loadSource(loader, context, null, thumbnail, source,
              (int) AppUtils.dpToPx(this.getContext(), 40.0F), height,
              R.drawable.icon_thumb_default, false, false, placeholder, 386);
    }

    AppCompatImageView playOrPause = binding.ivPlayOrPause;
    // A new handler replaces the previous one on each setSong call; the null check means taps made
    // before a listener is set are ignored.
    class PlayOrPauseClickListener extends Lambda implements Function1 {
      @Override
      public final Object invoke(Object it) {
        BasePlayerView.PlayerActionListener onPlayerAction = MiniPlayerView.this.getOnPlayerAction();
        if (onPlayerAction != null) {
          // Tapping play/pause hands the current song to the listener.
          onPlayerAction.onPlayOrPause(MiniPlayerView.this.getCurrentSong());
        }

        return Unit.INSTANCE;
      }

      PlayOrPauseClickListener() {
        super(1);
      }
    }

    AppUtils.setOnSafeClick(playOrPause, new PlayOrPauseClickListener());
  }

  /**
   * Bit 2 of mask drops attrs and bit 4 resets defStyleAttr to 0; the one-argument constructor
   * passes 6 and so uses neither.
   */
  public MiniPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public MiniPlayerView(Context context) {
    this(context, null, 0, 6, null);
  }

  public MiniPlayerView(Context context, AttributeSet attrs) {
    // Mask 4 keeps attrs but resets defStyleAttr to 0.
    this(context, attrs, 0, 4, null);
  }

  public MiniPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflated with this as parent for layout params but attached by the explicit addView, then
    // its seven child views are checked in order.
    View view = LayoutInflater.from(context).inflate(R.layout.view_player, this, false);
    addView(view);
    // Tracks which view is missing so the exception can name it
    int missingId = R.id.ivClose;
    AppCompatImageView closeView = view.findViewById(R.id.ivClose);
    if (closeView != null) {
      missingId = R.id.ivPlayOrPause;
      AppCompatImageView playOrPauseView = view.findViewById(R.id.ivPlayOrPause);
      if (playOrPauseView != null) {
        missingId = R.id.ivThumbnail;
        RoundedImageView thumbnailView = view.findViewById(R.id.ivThumbnail);
        if (thumbnailView != null) {
          missingId = R.id.progressLoading;
          LottieAnimationView loadingView = view.findViewById(R.id.progressLoading);
          if (loadingView != null) {
            missingId = R.id.progressPlayer;
            ProgressBar progressBar = view.findViewById(R.id.progressPlayer);
            if (progressBar != null) {
              missingId = R.id.tvOwner;
              AppCompatTextView ownerView = view.findViewById(R.id.tvOwner);
              if (ownerView != null) {
                missingId = R.id.tvTitle;
                AppCompatTextView titleView = view.findViewById(R.id.tvTitle);
                if (titleView != null) {
                  binding = new ViewPlayerBinding((LinearLayoutCompat) view, closeView, playOrPauseView,
                      thumbnailView, loadingView, progressBar, ownerView, titleView);
                  ProgressBar progress = binding.progressPlayer;
                  // Starts empty on a 0 to 100 scale until setSong sets the song's maximum.
                  progress.setMax(100);
                  progress.setProgress(0);
                  class CloseClickListener extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object it) {
                      // Close only reports a stop to the listener; the view itself is not hidden
                      // here.
                      BasePlayerView.PlayerActionListener onPlayerAction = MiniPlayerView.this.getOnPlayerAction();
                      if (onPlayerAction != null) {
                        onPlayerAction.onStop();
                      }

                      return Unit.INSTANCE;
                    }

                    CloseClickListener() {
                      super(1);
                    }
                  }

                  AppCompatImageView close = binding.ivClose;
                  AppUtils.setOnSafeClick(close, new CloseClickListener());
                  TextView title = binding.tvTitle;
                  // TextView scrolls marquee text only while selected, so this lets a long title
                  // scroll when the layout uses marquee.
                  title.setSelected(true);
                  return;
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
