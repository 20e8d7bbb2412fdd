/*
 * Koin definition producing an OfflineViewModel whose only dependency, an OfflineRepository, comes
 * from the invoking scope; the stateless INSTANCE yields a new view model per call.
 */
package app.di;

import com.fenvaria.play.uimodule.uiaddsongtoplaylist.offline.OfflineViewModel;

import app.music.core.data.local.offline.OfflineRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class OfflineViewModelDefinition extends Lambda implements Function2 {
    public static final OfflineViewModelDefinition INSTANCE = new OfflineViewModelDefinition();

    public OfflineViewModelDefinition() {
        // Arity 2: scope and definition parameters.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArgument, Object parametersArgument) {
        Scope scope = (Scope) scopeArgument;
        DefinitionParameters parameters = (DefinitionParameters) parametersArgument;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The repository is resolved by class alone, so the scope needs an unqualified
        // OfflineRepository binding.
        return new OfflineViewModel((OfflineRepository) scope.get(Reflection.getOrCreateKotlinClass(OfflineRepository.class), null, null));
    }
}
