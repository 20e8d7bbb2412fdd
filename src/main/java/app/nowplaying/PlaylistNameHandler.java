/*
 * Kotlin one-argument function called with the name for a new playlist: it launches
 * CreateNewPlaylistAction with the view model, that name and the songs held by createAction, then
 * clears the list's selection.
 */
package app.nowplaying;

import app.di.AppUtils;
import app.player.CreateNewPlaylistAction;

import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivity;
import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivityViewModel;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaylistNameHandler extends Lambda implements Function1 {
    /**
     * Supplies both the songs to add and, through handler.activity, the activity whose view model
     * and list are used.
     */
    public final CreatePlaylistAction createAction;

    public PlaylistNameHandler(CreatePlaylistAction createAction) {
        super(1);
        this.createAction = createAction;
    }

    @Override
    public Object invoke(Object name) {
        // The argument must be a String, or the cast throws.
        String playlistName = (String)name;
        NowPlayingActivityViewModel viewModel = this.createAction.handler.activity.getViewModel();
        ArrayList songs = this.createAction.songs;
        Objects.requireNonNull(viewModel);
        AppUtils.launch(new CreateNewPlaylistAction(viewModel, playlistName, songs, null));
        this.createAction.handler.activity.getBinding().nowPlayingList.clearSelection();
        return Unit.INSTANCE;
    }
}
