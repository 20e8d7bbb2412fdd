/*
 * Receives the name typed into the playlist name dialog opened by ChoosePlaylistAction and passes
 * the stored song and that name to the detail view model's createNewPlaylist, reaching the
 * activity through the action's listener.
 */
package app.playlist.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaylistNameHandler extends Lambda implements Function1 {
    public final ChoosePlaylistAction action;

    public PlaylistNameHandler(ChoosePlaylistAction choosePlaylistAction) {
        super(1);
        this.action = choosePlaylistAction;
    }

    @Override
    public Object invoke(Object name) {
        String playlistName = (String) name;
        Intrinsics.checkNotNullParameter(playlistName, "playlistName");
        this.action.listener.activityHolder.activity.getDetailPlaylistViewModel().createNewPlaylist(this.action.song, playlistName);
        return Unit.INSTANCE;
    }
}
