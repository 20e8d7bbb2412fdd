/*
 * Koin definition that builds a DownloadTaskRepository over the AppDatabase found in the given
 * scope, creating a fresh repository on every invoke call through the stateless shared INSTANCE.
 */
package app.di;

import app.music.core.data.download.task.DownloadTaskRepository;

import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DownloadTaskRepositoryDefinition extends Lambda implements Function2 {
    public static final DownloadTaskRepositoryDefinition INSTANCE = new DownloadTaskRepositoryDefinition();

    public DownloadTaskRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeArgument, Object parametersArgument) {
        Scope scope = (Scope) scopeArgument;
        DefinitionParameters parameters = (DefinitionParameters) parametersArgument;
        // Koin passes the scope as receiver and the parameters as it; a null for either throws
        // here.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Resolving AppDatabase by class alone fails unless the scope holds an unqualified binding
        // for it.
        return new DownloadTaskRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
