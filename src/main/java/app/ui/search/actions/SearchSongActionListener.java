/*
 * Handles the song options menu opened from search by forwarding each choice to the SearchActivity
 * held by the host delegate, mostly through its view model. Adding to a playlist is a chain: a
 * chooser dialog whose create option runs CreateNewPlaylistAction, which opens a name dialog whose
 * PlaylistNameCallback finally creates the playlist with the song. Download goes through the
 * activity's runIfAllowed, and share sends the song's path as text. The options dialog is held so
 * it can be closed once the chooser takes over.
 */
package app.ui.search.actions;

import app.di.AppUtils;
import app.music.notification.model.Song;
import app.playlist.PlaylistNameDialog;
import app.playlist.PlaylistChooserDialog;
import app.song.options.SongOptionsDialog;

import com.fenvaria.play.uimodule.uisuggestion.SearchActivity;
import com.fenvaria.play.uimodule.uisuggestion.SearchActivityDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchSongActionListener implements SongOptionsDialog.SongOptionsListener {
    /**
     * Source of the SearchActivity used by the actions here and by the nested playlist callbacks.
     */
    public final SearchActivityDelegate host;
    public final SongOptionsDialog optionsDialog;

    public SearchSongActionListener(SongOptionsDialog dialog, SearchActivityDelegate host) {
        this.optionsDialog = dialog;
        this.host = host;
    }

    @Override
    public void onRemoveFromPlaylist(Song song) {
    }

    @Override
    public void onAddToPlayingList(Song song) {
        SearchActivity activity = host.activity;
        activity.getViewModel().addSongToQueue(song);
    }

    @Override
    public void onAddNextPlay(Song song) {
        SearchActivity activity = host.activity;
        activity.getViewModel().addSongToPlayNext(song);
        // The string computed here is never used and changes no state.
        song.toString();
    }

    @Override
    public void onAddToPlaylist(Song song) {
        song.toString();
        PlaylistChooserDialog chooser = PlaylistChooserDialog.Companion.newInstance(song);
        // Set before show so the create option is wired when the chooser appears; it keeps the
        // song so the new playlist can include it.
        chooser.onCreatePlaylist = new CreateNewPlaylistAction(chooser, this, song);
        chooser.show(host.activity.getSupportFragmentManager(), "ChoosePlaylist");
        // dismissAllowingStateLoss closes the options menu without throwing if the activity state
        // has already been saved.
        optionsDialog.dismissAllowingStateLoss();
    }

    @Override
    public void onDelete(Song song) {
    }

    @Override
    public void onDownload(final Song song) {
        final class DownloadSongAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                host.activity.downloadSong(song);
                return Unit.INSTANCE;
            }

            DownloadSongAction() {
                super(0);
            }
        }
        // The download is wrapped so the activity decides when, or whether, to run it through
        // runIfAllowed.
        host.activity.runIfAllowed(new DownloadSongAction());
    }

    @Override
    public void onShare(Song song) {
        // Shares the song's path string as text, not the audio itself.
        AppUtils.shareText(this.host.activity, song.path);
    }

    // Closes the chooser and asks for the name of a new playlist
    public static final class CreateNewPlaylistAction extends Lambda implements Function0 {
        public final SearchSongActionListener listener;
        public final PlaylistChooserDialog dialog;
        public final Song song;

        public CreateNewPlaylistAction(PlaylistChooserDialog dialog, SearchSongActionListener listener, Song song) {
            super(0);
            this.dialog = dialog;
            this.listener = listener;
            this.song = song;
        }

        @Override
        public Object invoke() {
            // The chooser is closed before the name dialog opens, so only one dialog is on screen.
            dialog.dismissAllowingStateLoss();
            PlaylistNameDialog createDialog = new PlaylistNameDialog(this.listener.host.activity);
            createDialog.onNameEntered = new PlaylistNameCallback(this);
            createDialog.showDialog();
            return Unit.INSTANCE;
        }
    }
}
