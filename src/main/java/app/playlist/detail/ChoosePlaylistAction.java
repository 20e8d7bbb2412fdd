package app.playlist.detail;

import app.music.core.data.source.local.database.entity.Song;
import app.playlist.ActionSheetDialog;
import app.playlist.PlaylistChooserDialog;

/**
 * Closes the playlist chooser, then opens a sheet asking for a new playlist name; the entered name
 * goes to PlaylistNameHandler.
 */
public final class ChoosePlaylistAction extends j.s.c.k_2 implements j.s.b.a {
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
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this.listener.activityHolder.this$0);
        actionSheetDialog.onNameEntered = new PlaylistNameHandler(this);
        actionSheetDialog.showDialog();
        return j.m_2.a;
    }
}
