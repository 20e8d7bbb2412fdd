/*
 * Handles the song options menu for one song on the now-playing screen. Queue and play-next go to
 * the activity's view model, share sends the song path, and download goes through runIfAllowed to
 * the activity's rewarded download. Add-to-playlist reuses onRemoveFromPlaylist, which opens a
 * playlist chooser and closes the options dialog; delete does nothing.
 */
package app.nowplaying;

import app.music.notification.model.Song;
import app.di.AppUtils;
import app.playlist.PlaylistNameDialog;
import app.playlist.PlaylistChooserDialog;
import app.song.options.SongOptionsDialog;

import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivity;

import kotlin.Unit;

public final class SongMenuListener implements SongOptionsDialog.SongOptionsListener {

    public final SongOptionsDialog dialog;
    public final NowPlayingActivity activity;


    public SongMenuListener(SongOptionsDialog dialog, NowPlayingActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onAddToPlaylist(final Song song) {
        // The chooser is below, under the row this screen hides.
        onRemoveFromPlaylist(song);

    }

    @Override
    public void onDownload(final Song song) {
        activity.runIfAllowed(() -> {
            activity.downloadSongWithReward(song);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onShare(Song song) {
        // Only the path text is shared, not the file.
        AppUtils.shareText(activity, song.path);
    }

    @Override
    public void onAddToPlayingList(Song song) {
        activity.getViewModel().addSongToQueue(song);
    }

    @Override
    public void onAddNextPlay(Song song) {
        activity.getViewModel().addSongToPlayNext(song);
    }

    @Override
    public void onRemoveFromPlaylist(Song song) {
        // No, we do not remove from playlist
        // We only show the playlist list
        PlaylistChooserDialog chooserDialog = PlaylistChooserDialog.Companion.newInstance(song);
        // Unlike CreatePlaylistAction, the entered name goes straight to createNewPlaylist
        // together with the song.
        chooserDialog.setOnCreatePlaylist(() -> {
            chooserDialog.dismissAllowingStateLoss();
            PlaylistNameDialog playListNameInputDialog = new PlaylistNameDialog(activity);
            playListNameInputDialog.setOnNameEntered(playlistName -> {
                activity.getViewModel().createNewPlaylist(song, playlistName);
                return Unit.INSTANCE;
            });
            playListNameInputDialog.show();
            return Unit.INSTANCE;
        });

        chooserDialog.show(activity.getSupportFragmentManager(), "ChoosePlaylist");
        // The options dialog is closed after the chooser is shown.
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onDelete(Song song) {
        // NOT HANDLED
    }
}
