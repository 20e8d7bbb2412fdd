/*
 * Handles the song options dialog's actions on the trending screen by forwarding them to
 * TrendingActivity and its view model. Remove and delete do nothing here. Add to playlist opens a
 * chooser wired to PlaylistAddAction, whose callbacks later reach back through this listener to
 * the activity.
 */
package app.trending.ui;

import app.di.AppUtils;
import app.music.notification.model.Song;
import app.playlist.PlaylistChooserDialog;
import app.song.options.SongOptionsDialog;

import com.fenvaria.play.uimodule.uitrending.TrendingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TrendingSongListener implements SongOptionsDialog.SongOptionsListener {
    public final SongOptionsDialog dialog;
    public final TrendingActivity activity;

    public TrendingSongListener(SongOptionsDialog dialog, TrendingActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onAddNextPlay(Song song) {
        this.activity.getViewModel().addSongToPlayNext(song);
        // computed but not used
        song.toString();
    }

    @Override
    public void onAddToPlayingList(Song song) {
        this.activity.getViewModel().addSongToQueue(song);
    }

    /**
     * Removal has no effect on this screen.
     */
    @Override
    public void onRemoveFromPlaylist(Song song) {
    }

    @Override
    public void onDelete(Song song) {
    }

    @Override
    public void onDownload(final Song song) {

        // The download runs through the activity's runIfAllowed rather than being called straight
        // away.
        class TrendingActivityAction extends Lambda implements Function0 {

            TrendingActivityAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                activity.downloadSong(song);
                return Unit.INSTANCE;
            }
        }

        // The download runs only if runIfAllowed invokes the action.
        this.activity.runIfAllowed(new TrendingActivityAction());
    }

    @Override
    public void onAddToPlaylist(Song song) {
        // computed but not used
        song.toString();
        PlaylistChooserDialog playlistDialog = PlaylistChooserDialog.companion.newInstance(song);
        // The create action is attached before show, so the chooser has it from the start.
        playlistDialog.onCreatePlaylist = new PlaylistAddAction(playlistDialog, this, song);

        playlistDialog.show(activity.getSupportFragmentManager(), "ChoosePlaylist");
        // The options dialog closes only after the chooser has been handed to the fragment
        // manager.
        this.dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onShare(Song song) {
        // The song's path, not its title, is shared as plain text.
        String url = song.path;

        AppUtils.shareText(activity, url);
    }
}
