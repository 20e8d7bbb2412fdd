package app.di;

import app.trending.ui.TrendingRepository;
import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the top chart's TrendingRepository (app.trending.ui) from the AppDatabase in the scope.
 */
public final class TrendingRepositoryProvider extends Lambda<TrendingRepository> implements Function2<Scope, DefinitionParameters, TrendingRepository> {
    public static final TrendingRepositoryProvider INSTANCE = new TrendingRepositoryProvider();

    public TrendingRepositoryProvider() {
        // Arity 2: invoke receives the scope and the definition parameters.
        super(2);
    }

    @Override
    public final TrendingRepository invoke(Scope scope, DefinitionParameters parameters) {
        // This is app.trending.ui.TrendingRepository, not TopRepository; it needs only AppDatabase
        // from the scope.
        return new TrendingRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
