package app.di;

import app.trending.ui.HistoryRepository;
import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the top chart's HistoryRepository (app.trending.ui) from the AppDatabase in the scope.
 */
public final class TrendingRepositoryProvider extends Lambda<HistoryRepository> implements Function2<Scope, DefinitionParameters, HistoryRepository> {
    public static final TrendingRepositoryProvider INSTANCE = new TrendingRepositoryProvider();

    public TrendingRepositoryProvider() {
        super(2);
    }

    @Override
    public final HistoryRepository invoke(Scope scope, DefinitionParameters parameters) {
        return new HistoryRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
