/*
 * Koin definition producing a HistoryRepository backed by the AppDatabase resolved from the
 * invoking scope; the stateless INSTANCE returns a new repository on each call.
 */
package app.di;

import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import app.music.player.ui.history.HistoryRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Factory that builds a HistoryRepository from the AppDatabase in the scope.
 */
public final class HistoryRepositoryDefinition extends Lambda implements Function2 {
    public static final HistoryRepositoryDefinition INSTANCE = new HistoryRepositoryDefinition();

    public HistoryRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeArgument, Object parametersArgument) {
        Scope scope = (Scope) scopeArgument;
        DefinitionParameters parameters = (DefinitionParameters) parametersArgument;
        // Either argument being null throws here, before the database is resolved.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The database lookup uses no qualifier or parameters, so it picks the scope's default
        // AppDatabase binding.
        return new HistoryRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
