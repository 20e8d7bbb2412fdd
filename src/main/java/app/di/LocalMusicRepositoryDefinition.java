/*
 * Koin builder that makes a LocalMusicRepository from the scope's ContentResolver and AppDatabase.
 * Its Factory registration makes each lookup a new repository, and DeviceListInsideViewModel is
 * built on top of it.
 */
package app.di;

import android.content.ContentResolver;

import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import app.di.data.main.devicelist.LocalMusicRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class LocalMusicRepositoryDefinition extends Lambda<LocalMusicRepository> implements Function2<Scope, DefinitionParameters, LocalMusicRepository> {
    public static final LocalMusicRepositoryDefinition INSTANCE = new LocalMusicRepositoryDefinition();

    public LocalMusicRepositoryDefinition() {
        super(2);
    }

    @Override
    public final LocalMusicRepository invoke(Scope scope, DefinitionParameters parameters) {
        // The resolver comes first and the database second, the opposite of
        // DownloadRepositoryDefinition's order. Both come from Single beans, so every repository
        // built here shares them.
        return new LocalMusicRepository((ContentResolver) scope.get(Reflection.getOrCreateKotlinClass(ContentResolver.class), null, null), (AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
