/*
 * Receives the playlist name typed into the name dialog and has the search activity's view model
 * create a playlist holding the song from the CreateNewPlaylistAction that built this callback.
 */
package app.ui.search.actions;

import com.fenvaria.play.uimodule.uisuggestion.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaylistNameCallback extends Lambda implements Function1 {
    public final SearchSongActionListener.CreateNewPlaylistAction action;

    public PlaylistNameCallback(SearchSongActionListener.CreateNewPlaylistAction action) {
        super(1);
        this.action = action;
    }

    @Override
    public Object invoke(Object input) {
        // The dialog passes the name as an Object, and anything but a String fails here with
        // ClassCastException.
        String name = (String) input;
        SearchActivity activity = this.action.listener.host.activity;
        activity.getViewModel().createNewPlaylist(this.action.song, name);
        return Unit.INSTANCE;
    }
}
