package app.di;

import app.di.data.theme.detail.ThemeRepository;
import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a ThemeRepository from the AppDatabase in the scope.
 */
public final class ThemeRepositoryProvider extends Lambda<ThemeRepository> implements Function2<Scope, DefinitionParameters, ThemeRepository> {
    public static final ThemeRepositoryProvider INSTANCE = new ThemeRepositoryProvider();

    public ThemeRepositoryProvider() {
        // Arity 2: invoke receives the scope and the definition parameters.
        super(2);
    }

    @Override
    public final ThemeRepository invoke(Scope scope, DefinitionParameters parameters) {
        // The definition parameters are not read; only AppDatabase comes from the scope, and a
        // failed lookup throws.
        return new ThemeRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
