/*
 * Runs when the playlist chooser's create-playlist option is picked: it closes the chooser and
 * opens a name dialog whose entered name goes to PlaylistNameHandler, built from this action so
 * its public handler and songs fields stay reachable.
 */
package app.nowplaying;

import app.music.notification.model.Song;
import app.playlist.PlaylistNameDialog;
import app.playlist.PlaylistChooserDialog;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreatePlaylistAction extends Lambda implements Function0 {

    public final PlaylistChooserDialog chooserDialog;
    public final NowPlayingActionHandler handler;
    public final ArrayList<Song> songs;

    public CreatePlaylistAction(PlaylistChooserDialog chooserDialog, NowPlayingActionHandler handler, ArrayList<Song> songs) {
        // Arity 0 matches the no-argument Function0.
        super(0);
        this.chooserDialog = chooserDialog;
        this.handler = handler;
        this.songs = songs;
    }

    @Override
    public Object invoke() {
        // Allowing state loss lets the chooser close even after the activity saved its state.
        chooserDialog.dismissAllowingStateLoss();
        PlaylistNameDialog playListNameInputDialog = new PlaylistNameDialog(handler.activity);
        playListNameInputDialog.setOnNameEntered(new PlaylistNameHandler(this));
        playListNameInputDialog.show();
        return Unit.INSTANCE;
    }
}
