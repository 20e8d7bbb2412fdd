/*
 * Takes the name typed into the playlist name dialog and asks the trending activity's view model
 * to create a playlist with that name, holding the owner's song.
 */
package app.trending.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaylistNameCallback extends Lambda implements Function1 {
    public final PlaylistAddAction owner;

    @Override
    public Object invoke(Object value) {
        // The generic entry point casts to String, so a non-String argument throws
        // ClassCastException.
        this.invoke((String) value);
        return Unit.INSTANCE;
    }

    public final void invoke(String playlistName) {
        owner.listener.activity.getViewModel().createNewPlaylist(owner.song, playlistName);
    }

    public PlaylistNameCallback(PlaylistAddAction action){ super(1); owner = action; }
}
