package app.di;

import app.ui.splash.actions.SplashRepository;
import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a SplashRepository from the AppDatabase in the scope.
 */
public final class SplashRepositoryProvider extends Lambda<SplashRepository> implements Function2<Scope, DefinitionParameters, SplashRepository> {
    public static final SplashRepositoryProvider INSTANCE = new SplashRepositoryProvider();

    public SplashRepositoryProvider() {
        // Arity 2: invoke receives the scope and the definition parameters.
        super(2);
    }

    @Override
    public final SplashRepository invoke(Scope scope, DefinitionParameters parameters) {
        // The definition parameters are not read; only AppDatabase is taken from the scope, and a
        // failed lookup throws.
        return new SplashRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
