package app.di;

import app.ui.search.actions.SearchDatabaseAdapter;
import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the search screen's SearchDatabaseAdapter from the AppDatabase in the scope.
 */
public final class SearchDatabaseAdapterProvider extends Lambda<SearchDatabaseAdapter> implements Function2<Scope, DefinitionParameters, SearchDatabaseAdapter> {
    public static final SearchDatabaseAdapterProvider INSTANCE = new SearchDatabaseAdapterProvider();

    public SearchDatabaseAdapterProvider() {
        super(2);
    }

    @Override
    public final SearchDatabaseAdapter invoke(Scope scope, DefinitionParameters parameters) {
        return new SearchDatabaseAdapter((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
