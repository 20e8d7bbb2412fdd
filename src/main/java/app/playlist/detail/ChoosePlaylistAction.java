/*
 * Zero-argument callback, installed as a chooser dialog's onCreatePlaylist by
 * SongActionListener.onAddToPlaylist, that closes that chooser and opens a playlist name dialog on
 * the activity.
 */
package app.playlist.detail;

import app.music.notification.model.Song;
import app.playlist.PlaylistNameDialog;
import app.playlist.PlaylistChooserDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChoosePlaylistAction extends Lambda implements Function0 {
    public final PlaylistChooserDialog dialog;
    public final SongActionListener listener;
    public final Song song;

    public ChoosePlaylistAction(PlaylistChooserDialog playlistChooserDialog, SongActionListener songActionListener, Song song) {
        super(0);
        this.dialog = playlistChooserDialog;
        this.listener = songActionListener;
        this.song = song;
    }

    @Override
    public Object invoke() {
        this.dialog.dismissAllowingStateLoss();
        PlaylistNameDialog nameDialog = new PlaylistNameDialog(this.listener.activityHolder.activity);
        // The name handler is given this action rather than the song, and later reads its listener
        // and song fields to reach the activity and the song.
        nameDialog.onNameEntered = new PlaylistNameHandler(this);
        nameDialog.showDialog();
        return Unit.INSTANCE;
    }
}
