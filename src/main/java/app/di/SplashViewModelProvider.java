package app.di;

import app.ui.splash.actions.SplashRepository;
import com.fenvaria.play.uimodule.uisplash.SplashViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds SplashViewModel from the SplashRepository in the scope.
 */
public final class SplashViewModelProvider extends Lambda<SplashViewModel> implements Function2<Scope, DefinitionParameters, SplashViewModel> {
    public static final SplashViewModelProvider INSTANCE = new SplashViewModelProvider();

    public SplashViewModelProvider() {
        // Arity 2: invoke receives the scope and the definition parameters.
        super(2);
    }

    @Override
    public final SplashViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // Builds a new view model on each call; its SplashRepository is whatever the scope
        // resolves for that type.
        return new SplashViewModel((SplashRepository) scope.get(Reflection.getOrCreateKotlinClass(SplashRepository.class), null, null));
    }
}
