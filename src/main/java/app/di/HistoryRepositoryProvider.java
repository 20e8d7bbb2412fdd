package app.di;

import app.trending.TopRepository;
import com.fenvaria.play.basemodules.appdatabase.AppDatabase;
import com.musicplayer.app.data.remote.extractor.AppStateHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds TopRepository, the repository TopViewModel takes, from the AppDatabase and the AppStateHolder in the scope.
 */
public final class HistoryRepositoryProvider extends Lambda<TopRepository> implements Function2<Scope, DefinitionParameters, TopRepository> {
    public static final HistoryRepositoryProvider INSTANCE = new HistoryRepositoryProvider();

    public HistoryRepositoryProvider() {
        super(2);
    }

    @Override
    public final TopRepository invoke(Scope scope, DefinitionParameters parameters) {
        return new TopRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null), (AppStateHolder) scope.get(Reflection.getOrCreateKotlinClass(AppStateHolder.class), null, null));
    }
}
