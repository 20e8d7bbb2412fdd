/*
 * Mirrors each playback event into the now-playing screen: the player view gets the song, duration
 * and play state, and the queue list gets the whole event. The view model is told to load song
 * info only when the media ID changes. The thumbnail animation follows the play state, and the
 * thumbnail and a blurred background are loaded from the icon URI or, failing that, the media URI.
 * Title and subtitle are set last. Everything after the play state is gated on a non-blank media
 * ID, so an event without one still updates the song, play state and list.
 */
package app.nowplaying;

import android.graphics.drawable.Drawable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import app.di.AppUtils;
import app.music.player.image.ImageLoader;
import app.music.player.image.source.ImageSource;
import app.di.player.event.PlaybackStateEvent;
import app.music.notification.model.Song;

import com.fenvaria.play.R;
import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivity;
import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivityViewModel;
import com.fenvaria.play.widget.SquareHorizontalRoundImageView;

import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MediaMetadataObserver<T> implements Observer {
    /**
     * Source of the binding, view model and thumbnail animator touched on every event, kept for
     * the observer's lifetime.
     */
    public final NowPlayingActivity activity;

    public MediaMetadataObserver(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // The emitted value must be a PlaybackStateEvent; anything else throws ClassCastException.
        PlaybackStateEvent event = (PlaybackStateEvent) value;
        Song song = AppUtils.toSong(event.metadata);
        this.activity.getBinding().playerView.setSong(song);
        // Shown as the subtitle only when DISPLAY_SUBTITLE is absent.
        String fallbackSubtitle = "";
        String mediaId = event.metadata.getString("android.media.metadata.MEDIA_ID");
        if (mediaId == null) {
            // A missing ID becomes "" so the isBlank check below treats absent and whitespace-only
            // IDs alike and skips the duration update.
            mediaId = "";
        }

        if (!StringsKt.isBlank(mediaId)) {
            long duration = event.metadata.getLong("android.media.metadata.DURATION");
            this.activity.getBinding().playerView.updateDuration(duration);
        }

        int state = event.state.getState();
        // 3 = playing, 6 = buffering
        boolean playing;
        // Buffering counts as playing, so the control shows the playing state while a track loads;
        // paused, stopped and every other state give false.
        if (state != PlaybackStateCompat.STATE_BUFFERING && state != PlaybackStateCompat.STATE_PLAYING) {
            playing = false;
        } else {
            playing = true;
        }

        this.activity.getBinding().playerView.setPlayState(playing);
        NowPlayingActivity nowPlaying = this.activity;
        Objects.requireNonNull(nowPlaying);
        nowPlaying.getBinding().nowPlayingList.updatePlaybackState(event);
        NowPlayingActivityViewModel viewModel = nowPlaying.getViewModel();
        String songId = event.metadata.getString("android.media.metadata.MEDIA_ID");
        if (songId == null) {
            songId = "";
        }

        MediaMetadataCompat metadata = event.metadata;
        String mediaUri = metadata.getString("android.media.metadata.MEDIA_URI");
        String uri;
        if (mediaUri == null) {
            uri = "";
        } else {
            uri = mediaUri;
        }

        boolean online;
        if (!StringsKt.startsWith(uri, "http", false) && metadata.getLong("android.media.metadata.METADATA_KEY_IS_ONLINE") != 1L) {
            online = false;
        } else {
            online = true;
        }

        Objects.requireNonNull(viewModel);
        // sortArgument holds the last media ID seen, so repeated events for the same track launch
        // no new load; a change to a blank ID still launches one with "".
        if (!Intrinsics.areEqual(songId, viewModel.sortArgument)) {
            viewModel.sortArgument = songId;
            AppUtils.launch(new SongInfoLoader(viewModel, online, songId, null));
        }

        boolean isPlaying;
        String currentId = event.metadata.getString("android.media.metadata.MEDIA_ID");
        if (currentId == null) {
            currentId = "";
        }

        if (!StringsKt.isBlank(currentId)) {
            PlaybackStateCompat playbackState = event.state;
            MediaMetadataCompat currentMetadata = event.metadata;
            int currentState = playbackState.getState();
            if (currentState != PlaybackStateCompat.STATE_BUFFERING && currentState != PlaybackStateCompat.STATE_PLAYING) {
                isPlaying = false;
            } else {
                isPlaying = true;
            }

            // Start if idle, resume if running but paused; when not playing, pause only a running,
            // unpaused animator, so a never-started one stays idle.
            if (isPlaying) {
                if (!nowPlaying.mAnimThumbnail.isRunning()) {
                    nowPlaying.mAnimThumbnail.start();
                } else if (nowPlaying.mAnimThumbnail.isPaused()) {
                    nowPlaying.mAnimThumbnail.resume();
                }
            } else if (nowPlaying.mAnimThumbnail.isRunning() && !nowPlaying.mAnimThumbnail.isPaused()) {
                nowPlaying.mAnimThumbnail.pause();
            }

            String iconUri = currentMetadata.getString("android.media.metadata.DISPLAY_ICON_URI");
            if (iconUri == null) {
                iconUri = "";
            }

            // With an icon URI, the thumbnail is loaded from that URL at 100 dp square and the
            // background from the same URI.
            if (!StringsKt.isBlank(iconUri)) {
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                SquareHorizontalRoundImageView thumbnail = nowPlaying.getBinding().ivThumbnail;
                String thumbnailUri = currentMetadata.getString("android.media.metadata.DISPLAY_ICON_URI");
                if (thumbnailUri == null) {
                    thumbnailUri = "";
                }

                Integer placeholder = R.drawable.icon_music_holder;
                int height = (int) AppUtils.dpToPx(nowPlaying, 100.0F);
                // Width and height are both 100 dp converted to pixels, and icon_music_holder is
                // passed both as the drawable argument and as the trailing placeholder.
                ImageLoader.loadUrl(imageLoader, nowPlaying, null, thumbnail, thumbnailUri, (int) AppUtils.dpToPx(nowPlaying, 100.0F), height, R.drawable.icon_music_holder, false, false, false, null, null, false, placeholder, 8066);
                RequestManager requestManager = Glide.with(nowPlaying);
                String backgroundUri = currentMetadata.getString("android.media.metadata.DISPLAY_ICON_URI");
                if (backgroundUri == null) {
                    backgroundUri = "";
                }

                RequestBuilder<Drawable> request = requestManager.load(backgroundUri);
                // The default now-playing background shows while loading and replaces a failed
                // load.
                request.placeholder(R.drawable.bgk_nowplaying_default);
                request.error(R.drawable.bgk_nowplaying_default);
                // BlurTransformation(25, 5) blurs with radius 25 and sampling 5 before the image
                // goes into ivBackground.
                request.apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 5))).into(nowPlaying.getBinding().ivBackground);
            } else {
                // No icon URI: the artwork is taken from the media URI
                String artworkUri = currentMetadata.getString("android.media.metadata.MEDIA_URI");
                if (artworkUri == null) {
                    artworkUri = "";
                }

                // Both the background and the thumbnail wrap the media URI in an ImageSource, so
                // Glide loads the artwork from the track itself.
                RequestBuilder<Drawable> request = Glide.with(nowPlaying).load(new ImageSource(artworkUri));
                request.placeholder(R.drawable.bgk_nowplaying_default);
                request.error(R.drawable.bgk_nowplaying_default);
                request.apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 5))).into(nowPlaying.getBinding().ivBackground);
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                String sourceUri = currentMetadata.getString("android.media.metadata.MEDIA_URI");
                if (sourceUri == null) {
                    sourceUri = "";
                }

                ImageSource imageSource = new ImageSource(sourceUri);
                SquareHorizontalRoundImageView thumbnail = nowPlaying.getBinding().ivThumbnail;
                Integer placeholder = R.drawable.icon_music_holder;
                int height = (int) AppUtils.dpToPx(nowPlaying, 50.0F);
                // The fallback thumbnail is requested at 50 dp square, half the size used for the
                // icon URI.
                ImageLoader.loadSource(imageLoader, nowPlaying, null, thumbnail, imageSource, (int) AppUtils.dpToPx(nowPlaying, 50.0F), height, R.drawable.icon_music_holder, false, false, placeholder, 386);
            }
        }

        String titleId = event.metadata.getString("android.media.metadata.MEDIA_ID");
        if (titleId == null) {
            titleId = "";
        }

        // Title and subtitle change only for a non-blank ID, so an event without one leaves the
        // previous text on screen; a missing title becomes empty text.
        if (!StringsKt.isBlank(titleId)) {
            TextView title = nowPlaying.getBinding().tvTitle;
            String titleText = event.metadata.getString("android.media.metadata.TITLE");
            if (titleText == null) {
                titleText = "";
            }

            title.setText(titleText);
            TextView subtitle = nowPlaying.getBinding().tvSubtitle;
            String subtitleText = event.metadata.getString("android.media.metadata.DISPLAY_SUBTITLE");
            String shownSubtitle = fallbackSubtitle;
            if (subtitleText != null) {
                shownSubtitle = subtitleText;
            }

            subtitle.setText(shownSubtitle);
        }

    }
}
