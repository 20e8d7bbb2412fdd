package app.di;

import app.playlist.detail.PlaylistRepository;
import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a PlaylistRepository from the AppDatabase in the scope.
 */
public final class PlaylistRepositoryProvider extends Lambda<PlaylistRepository> implements Function2<Scope, DefinitionParameters, PlaylistRepository> {
    public static final PlaylistRepositoryProvider INSTANCE = new PlaylistRepositoryProvider();

    public PlaylistRepositoryProvider() {
        // Arity 2: invoke receives the scope and the definition parameters.
        super(2);
    }

    @Override
    public final PlaylistRepository invoke(Scope scope, DefinitionParameters parameters) {
        // The definition parameters are not read; only AppDatabase is taken from the scope, and a
        // failed lookup throws.
        return new PlaylistRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
