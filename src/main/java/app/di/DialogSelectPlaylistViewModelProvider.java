package app.di;

import com.fenvaria.play.basemodules.appdatabase.AppDatabase;
import com.fenvaria.play.widget.playlist.DialogSelectPlaylistViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the playlist chooser's view model over the AppDatabase in the scope.
 */
public final class DialogSelectPlaylistViewModelProvider extends Lambda<DialogSelectPlaylistViewModel> implements Function2<Scope, DefinitionParameters, DialogSelectPlaylistViewModel> {
    public static final DialogSelectPlaylistViewModelProvider INSTANCE = new DialogSelectPlaylistViewModelProvider();

    public DialogSelectPlaylistViewModelProvider() {
        super(2);
    }

    @Override
    public final DialogSelectPlaylistViewModel invoke(Scope scope, DefinitionParameters parameters) {
        return new DialogSelectPlaylistViewModel((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
