package app.di;

import app.trending.TrendingViewModel2;
import com.fenvaria.play.basemodules.appdatabase.AppDatabase;
import com.musicplayer.app.data.remote.extractor.TrendingExtractor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds TrendingViewModel2, the repository TopViewModel takes, from the AppDatabase and the TrendingExtractor in the scope.
 */
public final class TopRepositoryProvider extends Lambda<TrendingViewModel2> implements Function2<Scope, DefinitionParameters, TrendingViewModel2> {
    public static final TopRepositoryProvider INSTANCE = new TopRepositoryProvider();

    public TopRepositoryProvider() {
        super(2);
    }

    @Override
    public final TrendingViewModel2 invoke(Scope scope, DefinitionParameters parameters) {
        return new TrendingViewModel2((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null), (TrendingExtractor) scope.get(Reflection.getOrCreateKotlinClass(TrendingExtractor.class), null, null));
    }
}
