package app.di;

import app.di.data.main.MainRepository;
import app.music.player.media.service.playback.connection.MusicServiceConnection;
import com.fenvaria.play.uimodule.uimain.MainViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds MainViewModel from the MainRepository and the MusicServiceConnection in the scope.
 */
public final class MainViewModelProvider extends Lambda<MainViewModel> implements Function2<Scope, DefinitionParameters, MainViewModel> {
    public static final MainViewModelProvider INSTANCE = new MainViewModelProvider();

    public MainViewModelProvider() {
        // Arity 2, matching invoke's scope and parameters arguments.
        super(2);
    }

    @Override
    public final MainViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // Java evaluates the arguments left to right, so MainRepository is resolved first and a
        // failure there skips the MusicServiceConnection lookup.
        return new MainViewModel((MainRepository) scope.get(Reflection.getOrCreateKotlinClass(MainRepository.class), null, null), (MusicServiceConnection) scope.get(Reflection.getOrCreateKotlinClass(MusicServiceConnection.class), null, null));
    }
}
