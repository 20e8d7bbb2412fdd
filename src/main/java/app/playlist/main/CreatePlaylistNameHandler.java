/*
 * Takes the name typed into the create-playlist dialog and launches the view model's
 * create-empty-playlist action through AppUtils.launch. The view model is reached through the
 * dialog callback's enclosing fragment, and Unit is returned so the class fits the one-argument
 * callback slot the dialog expects.
 */
package app.playlist.main;

import app.di.AppUtils;
import app.player.CreateEmptyPlaylistAction;

import com.fenvaria.play.uimodule.uimain.playlist.PlayerInsideMainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CreatePlaylistNameHandler extends Lambda implements Function1 {
    public final PlaylistInsideMainFragment.ShowCreatePlaylistDialog parent;

    @Override
    public Object invoke(Object name) {
        String playlistName = (String) name;
        // The parent callback carries the fragment, so each name entry asks the fragment's lazy
        // view model at that moment.
        PlaylistInsideMainFragment fragment = parent.fragment;
        PlayerInsideMainViewModel model = fragment.getViewModel();
        AppUtils.launch(new CreateEmptyPlaylistAction(model, playlistName, null));
        return Unit.INSTANCE;
    }

    public CreatePlaylistNameHandler(PlaylistInsideMainFragment.ShowCreatePlaylistDialog parent) {
        super(1);
        this.parent = parent;
    }
}
