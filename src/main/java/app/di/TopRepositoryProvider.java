package app.di;

import app.trending.TopRepository;
import com.fenvaria.play.basemodules.appdatabase.AppDatabase;
import com.musicplayer.app.data.remote.extractor.TrendingExtractor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds TopRepository, the repository TopViewModel takes, from the AppDatabase and the TrendingExtractor in the scope.
 */
public final class TopRepositoryProvider extends Lambda<TopRepository> implements Function2<Scope, DefinitionParameters, TopRepository> {
    public static final TopRepositoryProvider INSTANCE = new TopRepositoryProvider();

    public TopRepositoryProvider() {
        // Arity 2: invoke receives the scope and the definition parameters.
        super(2);
    }

    @Override
    public final TopRepository invoke(Scope scope, DefinitionParameters parameters) {
        // Arguments resolve left to right: AppDatabase before TrendingExtractor, so a failure on
        // the first skips the second.
        return new TopRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null), (TrendingExtractor) scope.get(Reflection.getOrCreateKotlinClass(TrendingExtractor.class), null, null));
    }
}
