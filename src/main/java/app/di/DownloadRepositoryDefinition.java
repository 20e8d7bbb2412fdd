/*
 * Koin builder that makes a DownloadRepository from the AppDatabase and ContentResolver in the
 * requesting scope. AppModuleDefinition registers it as Factory and both of its dependencies as
 * Single.
 */
package app.di;

import android.content.ContentResolver;

import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import app.di.data.download.downloaded.DownloadRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DownloadRepositoryDefinition extends Lambda<DownloadRepository> implements Function2<Scope, DefinitionParameters, DownloadRepository> {
    public static final DownloadRepositoryDefinition INSTANCE = new DownloadRepositoryDefinition();

    public DownloadRepositoryDefinition() {
        super(2);
    }

    @Override
    public final DownloadRepository invoke(Scope scope, DefinitionParameters parameters) {
        // Both lookups run on every invocation. If either type had no definition in a loaded
        // module, scope.get would throw and no repository would be made.
        return new DownloadRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null), (ContentResolver) scope.get(Reflection.getOrCreateKotlinClass(ContentResolver.class), null, null));
    }
}
