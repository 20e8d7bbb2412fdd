package app.di;

import app.di.data.theme.ThemeDataSource;
import com.fenvaria.play.uimodule.uitheme.ThemeViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds ThemeViewModel from the ThemeDataSource in the scope.
 */
public final class ThemeViewModelProvider extends Lambda<ThemeViewModel> implements Function2<Scope, DefinitionParameters, ThemeViewModel> {
    public static final ThemeViewModelProvider INSTANCE = new ThemeViewModelProvider();

    public ThemeViewModelProvider() {
        // Arity 2: invoke receives the scope and the definition parameters.
        super(2);
    }

    @Override
    public final ThemeViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // Takes ThemeDataSource, not ThemeRepository; the scope must resolve that exact type or
        // the lookup throws.
        return new ThemeViewModel((ThemeDataSource) scope.get(Reflection.getOrCreateKotlinClass(ThemeDataSource.class), null, null));
    }
}
