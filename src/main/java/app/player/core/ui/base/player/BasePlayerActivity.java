package app.player.core.ui.base.player;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import app.ads.AdsManager;
import app.di.AppUtils;
import app.di.core.events.ClickLimitReachedEvent;
import app.di.player.event.PlaybackStateEvent;
import app.module.ui.BasePlayerView;
import app.module.ui.MiniPlayerView;
import app.music.notification.model.Song;
import app.music.player.data.settings.SettingsRepository;
import app.music.player.data.settings.SettingsRepository.ThemeItem;
import app.player.action.ActionHost;
import app.player.action.HostActivity;
import app.player.action.OpenNowPlayingAction;

import com.fenvaria.play.uimodule.BasePlayerViewModel;
import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the screens with the mini player at the bottom: it shows the playing song, plays or
 * pauses it and opens now playing; it also opens the screen's targets and hides the native ad once
 * ads are off.
 */
public abstract class BasePlayerActivity<B extends ViewBinding> extends HostActivity<B> {
    /** An action waiting for the screen to be in the foreground; setupDeferred runs it. */
    public Function0<Unit> pendingAction;
    public MiniPlayerView miniPlayer;

    public abstract BasePlayerViewModel getViewModel();

    public abstract AppCompatImageView getBackgroundImage();

    public abstract AppCompatImageView getBackgroundForeground();

    public abstract FrameLayout getPlayerContainer();

    /** The screen's own use of the loaded theme, beside the background set by ThemedActivity. */
    public void applyTheme(ThemeItem theme) {
    }

    /** Opens what the intent that started the screen asks for. */
    public void handleIntentStatus() {
    }

    /** Called once ads are off (the daily click limit is reached) to drop the screen's native ad. */
    public void setupNativeAd() {
    }

    @Override
    public AppCompatImageView getBackgroundView() {
        return getBackgroundImage();
    }

    @Override
    public AppCompatImageView getOverlayView() {
        return getBackgroundForeground();
    }

    @Override
    public void onThemeApplied(ThemeItem theme) {
        applyTheme(theme);
    }

    /**
     * The screen itself is the context.
     */
    public Context getContext() {
        return this;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        MiniPlayerView player = new MiniPlayerView(this);
        this.miniPlayer = player;
        getPlayerContainer().addView(player);
        // Hidden until the player has a song.
        AppUtils.hide(getPlayerContainer());
        player.setOnPlayerAction(new BasePlayerView.PlayerActionListener() {
            @Override
            public void onPlayOrPause(Song song) {
                getViewModel().togglePlayback(song, true);
            }

            @Override
            public void onStop() {
                // The bar hides at once instead of waiting for the stopped state to arrive.
                getViewModel().getMMusicServiceConnection().transportControls().stop();
                AppUtils.hide(getPlayerContainer());
            }
        });
        // A tap on the bar itself, outside its buttons, opens now playing.
        AppUtils.setOnSafeClick(player, view -> {
            openNowPlaying();
            return Unit.INSTANCE;
        });
        // Both observers are tied to this screen's lifecycle and stop when it is destroyed.
        getViewModel().mediaState.observe(this, this::showPlayerState);
        getViewModel().isLoading.observe(this, player::setIsLoading);
    }

    /** Shows the song the player has, with play or pause; with no song the bar hides. */
    public final void showPlayerState(PlaybackStateEvent event) {
        MediaMetadataCompat metadata = event.metadata;
        int state = event.state.getState();
        // No media id, or the NONE or STOPPED state, hides the bar; PAUSED and other states still
        // show it.
        if (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == null
                || state == PlaybackStateCompat.STATE_NONE || state == PlaybackStateCompat.STATE_STOPPED) {
            AppUtils.hide(getPlayerContainer());
            return;
        }
        AppUtils.show(getPlayerContainer());
        miniPlayer.setSong(AppUtils.toSong(metadata));
        // Buffering counts as playing, so the button does not flip to play while a song loads.
        miniPlayer.setPlayState(state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // The intent is handled from initEvents, after the base class sets up the listeners.
        handleIntentStatus();
    }

    /** Runs the action now when the screen is in the foreground, else when it comes back. */
    public void openFragment(Function0<Unit> action) {
        // Only the latest action is kept; an earlier one that has not run yet is dropped.
        this.pendingAction = action;
        setupDeferred();
    }

    public void setupDeferred() {
        Function0<Unit> action = this.pendingAction;
        // Cleared before it runs, so an action that calls openFragment again keeps the new one
        // pending.
        if (action != null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            this.pendingAction = null;
            action.invoke();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs an action that arrived while the screen was paused.
        setupDeferred();
    }

    /** Plays the song, then opens now playing after the interstitial ad, if one shows. */
    public void playSong(Song song) {
        getViewModel().playNewMedia(song);
        SettingsRepository.instance.recordAction(1);
        // The callback's flag is ignored: now playing opens whether or not the ad showed.
        AdsManager.companion.getInstance().showInterstitial(this, shown -> {
            openNowPlaying();
            return Unit.INSTANCE;
        });
    }

    public final void openNowPlaying() {
        // The action gets no argument.
        new OpenNowPlayingAction(new ActionHost(this)).invoke(null);
    }

    /**
     * Delivered on the main thread, so the ad view can be changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAdsOff(ClickLimitReachedEvent event) {
        setupNativeAd();
    }
}
