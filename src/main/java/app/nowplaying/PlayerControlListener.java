package app.nowplaying;

import app.core.common.modules.service.player.event.NextMediaEvent;
import app.core.common.modules.service.player.event.PreviousMediaEvent;
import app.music.notification.model.Song;
import app.module.ui.BasePlayerView;

import com.fenvaria.play.uimodule.uibase.BaseViewModel;
import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivity;
import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivityViewModel;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Maps the player view's buttons to playback actions.
 */
public final class PlayerControlListener extends BasePlayerView.PlayerActionListener {
    public final NowPlayingActivity activity;

    public PlayerControlListener(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext() {
        NowPlayingActivityViewModel viewModel = this.activity.getViewModel();
        // Fails fast with NullPointerException if the activity has no view model yet.
        Objects.requireNonNull(viewModel);
        // Next posts a NextMediaEvent on the default EventBus rather than calling transport
        // controls.
        EventBus.getDefault().post(new NextMediaEvent());
    }

    @Override
    public void onSeek(long position) {
        // Position goes straight to the media session transport controls, in the units the player
        // view reports.
        this.activity.getViewModel().musicServiceConnection.transportControls().seekTo(position);
    }

    @Override
    public void onRepeat() {
        // Repeat cycles the repeat mode with false, then redraws the queue so rows reflect the new
        // mode.
        this.activity.getViewModel().cycleRepeatMode(false);
        this.activity.getBinding().nowPlayingList.refresh();
    }

    @Override
    public void onPlayOrPause(Song song) {
        // Passes true, the default of the second argument (isTogglePause).
        this.activity.getViewModel().togglePlayback(song, true);
    }

    @Override
    public void onPrevious() {
        NowPlayingActivityViewModel viewModel = this.activity.getViewModel();
        Objects.requireNonNull(viewModel);
        // Previous posts a PreviousMediaEvent on the default EventBus.
        EventBus.getDefault().post(new PreviousMediaEvent());
    }

    @Override
    public void onShuffle() {
        // Shuffle turns shuffle on or off.
        this.activity.getViewModel().toggleShuffle();
    }
}
