package app.di;

import app.di.data.addsong.online.OnlineRepository;
import com.fenvaria.play.uimodule.uiaddsongtoplaylist.online.OnlineViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds OnlineViewModel from the OnlineRepository in the scope.
 */
public final class OnlineViewModelProvider extends Lambda<OnlineViewModel> implements Function2<Scope, DefinitionParameters, OnlineViewModel> {
    public static final OnlineViewModelProvider INSTANCE = new OnlineViewModelProvider();

    public OnlineViewModelProvider() {
        // Arity 2: invoke receives the scope and the definition parameters.
        super(2);
    }

    @Override
    public final OnlineViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // Builds a new view model on each call; its OnlineRepository is whatever the scope
        // resolves for that type.
        return new OnlineViewModel((OnlineRepository) scope.get(Reflection.getOrCreateKotlinClass(OnlineRepository.class), null, null));
    }
}
