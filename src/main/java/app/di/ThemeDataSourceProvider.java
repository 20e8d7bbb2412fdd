package app.di;

import app.di.data.theme.ThemeDataSource;
import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a ThemeDataSource from the AppDatabase in the scope.
 */
public final class ThemeDataSourceProvider extends Lambda<ThemeDataSource> implements Function2<Scope, DefinitionParameters, ThemeDataSource> {
    public static final ThemeDataSourceProvider INSTANCE = new ThemeDataSourceProvider();

    public ThemeDataSourceProvider() {
        // Arity 2: invoke receives the scope and the definition parameters.
        super(2);
    }

    @Override
    public final ThemeDataSource invoke(Scope scope, DefinitionParameters parameters) {
        // The definition parameters are not read; only AppDatabase comes from the scope, and a
        // failed lookup throws.
        return new ThemeDataSource((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
