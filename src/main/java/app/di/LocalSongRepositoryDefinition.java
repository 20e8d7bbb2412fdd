/*
 * Koin definition that builds an OfflineRepository from the scope's AppDatabase and
 * ContentResolver, the database resolved first. The shared INSTANCE holds no state, and each
 * invoke produces a fresh repository.
 */
package app.di;

import android.content.ContentResolver;

import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import app.music.core.data.local.offline.OfflineRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class LocalSongRepositoryDefinition extends Lambda implements Function2 {
    public static final LocalSongRepositoryDefinition INSTANCE = new LocalSongRepositoryDefinition();

    public LocalSongRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeArgument, Object parametersArgument) {
        Scope scope = (Scope) scopeArgument;
        DefinitionParameters parameters = (DefinitionParameters) parametersArgument;
        // Receiver and parameters must both be non-null; the check throws otherwise.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Both dependencies are looked up by class with no qualifier, so each needs a default
        // binding in the scope.
        return new OfflineRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null), (ContentResolver) scope.get(Reflection.getOrCreateKotlinClass(ContentResolver.class), null, null));
    }
}
