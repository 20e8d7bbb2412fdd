/*
 * Koin builder for DownloadedViewModel, registered by AppModuleDefinition as a Factory bean and
 * flagged as a view model.
 */
package app.di;

import com.fenvaria.play.uimodule.uidownload.listdownloaded.DownloadedViewModel;

import app.music.player.media.service.playback.connection.MusicServiceConnection;
import app.di.data.download.downloaded.DownloadRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a DownloadedViewModel from a DownloadRepository and a MusicServiceConnection, which must both be
 * registered in the same module.
 */
public final class DownloadedViewModelDefinition extends Lambda<DownloadedViewModel> implements Function2<Scope, DefinitionParameters, DownloadedViewModel> {
    public static final DownloadedViewModelDefinition INSTANCE = new DownloadedViewModelDefinition();

    public DownloadedViewModelDefinition() {
        super(2);
    }

    @Override
    public final DownloadedViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // Each call runs DownloadRepositoryDefinition anew because DownloadRepository is Factory,
        // while MusicServiceConnection is Single. Two calls give two view models and two
        // repositories, yet they share one connection, one AppDatabase and one ContentResolver.
        return new DownloadedViewModel((DownloadRepository) scope.get(Reflection.getOrCreateKotlinClass(DownloadRepository.class), null, null), (MusicServiceConnection) scope.get(Reflection.getOrCreateKotlinClass(MusicServiceConnection.class), null, null));
    }
}
