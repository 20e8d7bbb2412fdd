package app.playlist.detail;

import app.di.AppUtils;
import app.music.core.data.source.local.database.entity.Song;
import app.module.ui.ConfirmDialog;
import app.playlist.PlaylistChooserDialog;
import app.song.options.SongOptionsDialog;

import com.fenvaria.play.R;
import com.fenvaria.play.uimodule.uiplaylist.DetailPlaylistActivity.ItemOptionsHandler;
import com.fenvaria.play.uimodule.uiplaylist.DetailPlaylistViewModel;

import java.util.Objects;

/**
 * Handles each entry of the song options sheet for a song in the playlist detail screen, routing
 * work to the activity and its view model.
 */
public final class SongActionListener implements SongOptionsDialog.SongOptionsListener {
    public final SongOptionsDialog dialog;
    public final ItemOptionsHandler activityHolder;

    public SongActionListener(SongOptionsDialog songOptionsDialog, ItemOptionsHandler itemOptionsHandler) {
        this.dialog = songOptionsDialog;
        this.activityHolder = itemOptionsHandler;
    }

    @Override
    public void onRemoveFromPlaylist(Song song) {
        j.s.c.j_2.d(song, "song");
        // The options sheet is closed before the confirm dialog opens, and state loss is allowed
        // so dismissal still works after the activity has saved state.
        this.dialog.dismissAllowingStateLoss();
        ConfirmDialog confirmDialog = new ConfirmDialog(this.activityHolder.this$0, true);
        final class RemoveSongAction extends j.s.c.k_2 implements j.s.b.a {
            public final SongActionListener listener;
            public final Song song;

            public RemoveSongAction(SongActionListener songActionListener, Song song) {
                super(0);
                this.listener = songActionListener;
                this.song = song;
            }

            @Override
            public Object invoke() {
                DetailPlaylistViewModel model = this.listener.activityHolder.this$0.getDetailPlaylistViewModel();
                Song target = this.song;
                Objects.requireNonNull(model);
                j.s.c.j_2.d(target, "song");
                // The removal runs as a background job, so the list only changes when the view
                // model reports back.
                AppUtils.launchBackground(new RemoveSongJob(model, target, null));
                return j.m_2.a;
            }
        }
        // Removal happens only when the user confirms, and the dialog is titled with the song
        // title.
        confirmDialog.configureAndShow(new RemoveSongAction(this, song), ConfirmType.INSTANCE, song.title, this.activityHolder.this$0.getString(R.string.message_remove_song_from_playlist), this.activityHolder.this$0.getString(R.string.common_cancel), this.activityHolder.this$0.getString(R.string.common_delete));
    }

    @Override
    public void onPlay(Song song) {
        j.s.c.j_2.d(song, "song");
        final class PlaySongAction extends j.s.c.k_2 implements j.s.b.a {
            public final SongActionListener listener;
            public final Song song;

            public PlaySongAction(SongActionListener songActionListener, Song song) {
                super(0);
                this.listener = songActionListener;
                this.song = song;
            }

            @Override
            public Object invoke() {
                this.listener.activityHolder.this$0.playSong(this.song);
                return j.m_2.a;
            }
        }
        // Playback is deferred through runAfterCheck, which decides whether and when
        // PlaySongAction runs.
        this.activityHolder.this$0.runAfterCheck(new PlaySongAction(this, song));
    }

    @Override
    public void onShare(Song song) {
        j.s.c.j_2.d(song, "song");
        AppUtils.shareFile(this.activityHolder.this$0, song.path);
    }

    @Override
    public void onAddToQueue(Song song) {
        j.s.c.j_2.d(song, "song");
        this.activityHolder.this$0.getDetailPlaylistViewModel().addToQueue(song);
    }

    @Override
    public void onPlayNext(Song song) {
        j.s.c.j_2.d(song, "song");
        this.activityHolder.this$0.getDetailPlaylistViewModel().playNext(song);
        song.toString();
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
    }

    @Override
    public void onAddToPlaylist(Song song) {
        j.s.c.j_2.d(song, "song");
        song.toString();
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
        PlaylistChooserDialog chooserDialog = PlaylistChooserDialog.Companion.newInstance(song);
        // Choosing "create playlist" in the chooser leads to the name sheet and then to
        // createNewPlaylist for this same song.
        chooserDialog.onCreatePlaylist = new ChoosePlaylistAction(chooserDialog, this, song);
        chooserDialog.show(this.activityHolder.this$0.getSupportFragmentManager(), "ChoosePlaylist");
        // The options sheet is dismissed only after the chooser is shown, so the fragment manager
        // stays usable for the show call.
        this.dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onShowInfo(Song song) {
        j.s.c.j_2.d(song, "song");
        j.s.c.j_2.d(song, "song");
    }
}
