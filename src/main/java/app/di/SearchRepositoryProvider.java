package app.di;

import app.ui.search.actions.SearchRepository;
import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the search screen's SearchRepository from the AppDatabase in the scope.
 */
public final class SearchRepositoryProvider extends Lambda<SearchRepository> implements Function2<Scope, DefinitionParameters, SearchRepository> {
    public static final SearchRepositoryProvider INSTANCE = new SearchRepositoryProvider();

    public SearchRepositoryProvider() {
        // Arity 2: invoke receives the scope and the definition parameters.
        super(2);
    }

    @Override
    public final SearchRepository invoke(Scope scope, DefinitionParameters parameters) {
        // The definition parameters are not read; only AppDatabase is taken from the scope, and a
        // failed lookup throws.
        return new SearchRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
