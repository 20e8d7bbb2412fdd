/*
 * Handles the choices of a song options dialog opened from the playlist detail screen, reaching
 * the activity through activityHolder.activity. Most choices call the detail view model or the
 * activity directly. Removal first asks for confirmation and then passes a new RemoveSongJob to
 * AppUtils.launchIo, and adding to a playlist opens a PlaylistChooserDialog whose create-playlist
 * hook is a ChoosePlaylistAction. Only removal and add-to-playlist dismiss the options dialog; the
 * other handlers leave it open.
 */
package app.playlist.detail;

import app.di.AppUtils;
import app.music.notification.model.Song;
import app.module.ui.ConfirmDialog;
import app.playlist.PlaylistChooserDialog;
import app.playlist.main.NoOpUnitAction;
import app.song.options.SongOptionsDialog;

import com.fenvaria.play.R;
import com.fenvaria.play.uimodule.uiplaylist.DetailPlaylistActivity.ItemOptionsHandler;
import com.fenvaria.play.uimodule.uiplaylist.DetailPlaylistViewModel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SongActionListener implements SongOptionsDialog.SongOptionsListener {
    public final SongOptionsDialog dialog;
    public final ItemOptionsHandler activityHolder;

    public SongActionListener(SongOptionsDialog songOptionsDialog, ItemOptionsHandler itemOptionsHandler) {
        this.dialog = songOptionsDialog;
        this.activityHolder = itemOptionsHandler;
    }

    @Override
    public void onRemoveFromPlaylist(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        this.dialog.dismissAllowingStateLoss();
        ConfirmDialog confirmDialog = new ConfirmDialog(this.activityHolder.activity, true);
        // First action handed to configureAndShow, beside NoOpUnitAction; it keeps this listener
        // and the song so the removal can run after the confirmation closes.
        final class RemoveSongAction extends Lambda implements Function0 {
            public final SongActionListener listener;
            public final Song song;

            public RemoveSongAction(SongActionListener songActionListener, Song song) {
                super(0);
                this.listener = songActionListener;
                this.song = song;
            }

            @Override
            public Object invoke() {
                DetailPlaylistViewModel model = this.listener.activityHolder.activity.getDetailPlaylistViewModel();
                Song target = this.song;
                // The view model is checked before the job is built, so a null model fails here
                // rather than inside the background job.
                Objects.requireNonNull(model);
                Intrinsics.checkNotNullParameter(target, "song");
                AppUtils.launchIo(new RemoveSongJob(model, target, null));
                return Unit.INSTANCE;
            }
        }
        confirmDialog.configureAndShow(new RemoveSongAction(this, song), NoOpUnitAction.INSTANCE, song.title, this.activityHolder.activity.getString(R.string.message_remove_song_from_playlist), this.activityHolder.activity.getString(R.string.common_cancel), this.activityHolder.activity.getString(R.string.common_delete));
    }

    public void onPlay(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        final class PlaySongAction extends Lambda implements Function0 {
            public final SongActionListener listener;
            public final Song song;

            public PlaySongAction(SongActionListener songActionListener, Song song) {
                super(0);
                this.listener = songActionListener;
                this.song = song;
            }

            @Override
            public Object invoke() {
                this.listener.activityHolder.activity.playSong(this.song);
                return Unit.INSTANCE;
            }
        }
        // Playback is deferred through runIfAllowed, which decides whether and when
        // PlaySongAction runs.
        this.activityHolder.activity.runIfAllowed(new PlaySongAction(this, song));
    }

    @Override
    public void onShare(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        AppUtils.shareFile(this.activityHolder.activity, song.path);
    }

    @Override
    public void onAddToPlayingList(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        // Queueing goes straight to the view model, without the runIfAllowed step that play and
        // download use.
        this.activityHolder.activity.getDetailPlaylistViewModel().addSongToQueue(song);
    }

    @Override
    public void onAddNextPlay(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        this.activityHolder.activity.getDetailPlaylistViewModel().addSongToPlayNext(song);
        song.toString();
    }

    @Override
    public void onDownload(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        // As on the now-playing screen: only once storage access is granted.
        this.activityHolder.activity.runIfAllowed(() -> {
            this.activityHolder.activity.downloadSongWithReward(song);
            return Unit.INSTANCE;
        });
    }

    /** Deleting the file is not offered for a playlist's song. */
    @Override
    public void onDelete(Song song) {
    }

    @Override
    public void onAddToPlaylist(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        song.toString();
        // The chooser is built for this song, and its onCreatePlaylist hook is set before it is
        // shown so a new-playlist request reaches ChoosePlaylistAction.
        PlaylistChooserDialog chooserDialog = PlaylistChooserDialog.Companion.newInstance(song);
        chooserDialog.onCreatePlaylist = new ChoosePlaylistAction(chooserDialog, this, song);
        chooserDialog.show(this.activityHolder.activity.getSupportFragmentManager(), "ChoosePlaylist");
        // The options dialog closes only after the chooser has been handed to the fragment
        // manager.
        this.dialog.dismissAllowingStateLoss();
    }

    /**
     * Only checks the song for null; nothing is shown.
     */
    public void onShowInfo(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        Intrinsics.checkNotNullParameter(song, "song");
    }
}
