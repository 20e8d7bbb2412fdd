package app.di;

import app.music.player.media.service.playback.connection.MusicServiceConnection;
import app.playlist.main.AppDatabaseRepository;
import com.fenvaria.play.uimodule.uimain.playlist.PlayerInsideMainViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the playlist tab's view model from the AppDatabaseRepository and the MusicServiceConnection in the scope.
 */
public final class PlayerInsideMainViewModelProvider extends Lambda<PlayerInsideMainViewModel> implements Function2<Scope, DefinitionParameters, PlayerInsideMainViewModel> {
    public static final PlayerInsideMainViewModelProvider INSTANCE = new PlayerInsideMainViewModelProvider();

    public PlayerInsideMainViewModelProvider() {
        // Arity 2: invoke receives the scope and the definition parameters.
        super(2);
    }

    @Override
    public final PlayerInsideMainViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // Arguments resolve left to right: AppDatabaseRepository first, so a failure there skips
        // the MusicServiceConnection lookup and nothing is built.
        return new PlayerInsideMainViewModel((AppDatabaseRepository) scope.get(Reflection.getOrCreateKotlinClass(AppDatabaseRepository.class), null, null), (MusicServiceConnection) scope.get(Reflection.getOrCreateKotlinClass(MusicServiceConnection.class), null, null));
    }
}
