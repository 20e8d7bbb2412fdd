/*
 * Turns the now-playing list's user actions into work on its NowPlayingActivity, the only state it
 * holds. Dialogs open on the activity's fragment manager, queue and repeat changes go straight to
 * the view model, and removals and moves are wrapped in job objects handed to AppUtils.launch.
 * Downloads take the longest path: songs are filtered, the rest is gated by runIfAllowed, a
 * loading dialog is shown and a rewarded ad is requested with a rewarded and a non-rewarded
 * action. Chooser and download completions refresh the list.
 */
package app.nowplaying;

import android.os.Bundle;

import app.ads.AdsManager;
import app.data.event.StopAndReleaseEvent;
import app.music.notification.model.Song;
import app.di.AppUtils;
import app.module.ui.AlarmDialogFragment;
import app.module.ui.LoadingDialog;
import app.module.ui.OptionsDialogFragment;
import app.player.mode.PlayMode;
import app.player.action.DownloadWithoutRewardAction;
import app.player.action.DownloadRewardDialog;
import app.playlist.PlaylistChooserDialog;

import com.fenvaria.play.R;
import com.fenvaria.play.uimodule.uinowplaying.ListNowPlayingView;
import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivity;
import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivityViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

public final class NowPlayingActionHandler implements ListNowPlayingView.Listener {

    public final NowPlayingActivity activity;

    public NowPlayingActionHandler(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showOptions() {
        OptionsDialogFragment optionsDialog = new OptionsDialogFragment();
        optionsDialog.setOnMultiSelect(() -> {
            // Multi-select is entered on the list view itself, through the activity binding.
            activity.getBinding().nowPlayingList.enterMultiSelect();
            return Unit.INSTANCE;
        });
        // The shared singleton posts a StopAndReleaseEvent after remove-all, so the player stops
        // and the screen closes instead of this list updating itself.
        optionsDialog.setOnRemoveAll(PostStopAndReleaseEventAction.INSTANCE);
        optionsDialog.show(activity.getSupportFragmentManager(), "NowPlayingOption");
    }

    @Override
    public void removeSong(Song song) {
        NowPlayingActivityViewModel model = activity.getViewModel();
        // The job gets the view model and the song; the toast comes right after the launch call.
        AppUtils.launch(new RemoveSongJob(model, song, null));
        activity.showToast(R.string.removed);
    }

    @Override
    public void showSetAlarm() {
        new AlarmDialogFragment().show(activity.getSupportFragmentManager(), "SetAlarm");
    }

    @Override
    public void addSongsToPlaylist(ArrayList<Song> songs) {
        PlaylistChooserDialog chooserDialog = new PlaylistChooserDialog();
        Bundle bundle = new Bundle();
        // Songs reach the chooser as fragment arguments under this key, which Android keeps if the
        // dialog is recreated.
        bundle.putParcelableArrayList("arg_media_infos", songs);
        chooserDialog.setArguments(bundle);
        // Create-playlist hands off to CreatePlaylistAction, which closes this chooser and asks
        // for a name.
        chooserDialog.setOnCreatePlaylist(new CreatePlaylistAction(chooserDialog, this, songs));
        // When the chooser finishes, the list is refreshed so changes show.
        chooserDialog.setOnFinished(() -> {
            activity.getBinding().nowPlayingList.refresh();
            return Unit.INSTANCE;
        });
        chooserDialog.show(activity.getSupportFragmentManager(), "ChoosePlaylist");
    }

    @Override
    public void playNext(Song song) {
        activity.getViewModel().addSongToPlayNext(song);
    }

    @Override
    public void addToQueue(Song song) {
        activity.getViewModel().addSongToQueue(song);
    }

    @Override
    public void shareSong(Song song) {
        // Shares the song url, as the song menu does.
        AppUtils.shareText(activity, song.path);
    }

    @Override
    public void onPlayModeChanged(PlayMode playMode) {
        // 0 and mask 2: the third parameter keeps its default value
        AppUtils.setVisible(activity.getBinding().playerView, playMode == PlayMode.SINGLE, 0, 2);
    }

    @Override
    public void requestStopAndRelease() {
        // Posted on the default EventBus; whatever subscribes to it does the stop and release, not
        // this class.
        EventBus.getDefault().post(new StopAndReleaseEvent());
    }

    @Override
    public void removeSongs(List<Song> songs) {
        NowPlayingActivityViewModel model = activity.getViewModel();
        AppUtils.launch(new RemoveSongsJob(model, songs, null));
    }

    @Override
    public void moveSongs(int fromPosition, int toPosition, ArrayList<Song> songs) {
        NowPlayingActivityViewModel model = activity.getViewModel();
        // Both positions and the song list go to MoveSongsJob unchanged.
        AppUtils.launch(new MoveSongsJob(model, songs, fromPosition, toPosition, null));
    }

    /**
     * Songs are filtered first; only the filtered ones go on to the
     * reward actions.
     */
    @Override
    public void downloadSongs(List<Song> songs) {
        // Keep the songs whose url is empty or points to the web
        List<Song> downloadableSongs = new ArrayList<>();
        for (Song song : songs) {
            if (song.path.trim().isEmpty() || song.path.equals("https://") || song.path.startsWith("http"))
                downloadableSongs.add(song);
        }

        // With nothing kept, a toast explains and no dialog or ad is started.
        if (downloadableSongs.isEmpty()) {
            activity.showToast(R.string.cannot_download_file_offline);
            return;
        }

        activity.runIfAllowed(() -> {
            Function0<Unit> onDownloaded = () -> {
                activity.getBinding().nowPlayingList.refresh();
                return Unit.INSTANCE;
            };
            LoadingDialog loadingDialog = new LoadingDialog(activity);
            // The loading dialog is shown before the ad request and shared with both actions
            // below.
            loadingDialog.show();
            // Both DownloadRewardDialog and DownloadWithoutRewardAction get the same dialog,
            // filtered songs and refresh callback.
            AdsManager.companion.getInstance().loadRewardedAd(activity,
                    new DownloadRewardDialog(activity, loadingDialog, downloadableSongs, onDownloaded),
                    new DownloadWithoutRewardAction(activity, loadingDialog, downloadableSongs, onDownloaded));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void turnOffRepeat() {
        // Cycles the repeat mode with true, which turns repeat off.
        activity.getViewModel().cycleRepeatMode(true);
    }

    @Override
    public void onClose() {
        // Closing hides the playlist panel on the activity.
        activity.setPlaylistVisible(false);
    }
}
