/*
 * Koin definition that constructs a DownloadingViewModel from the scope it is invoked with,
 * supplying the DownloadTaskRepository and MusicServiceConnection bindings as constructor
 * arguments. The shared INSTANCE carries no fields, so repeated invocations differ only in the
 * scope passed in.
 */
package app.di;

import app.music.core.data.download.task.DownloadTaskRepository;
import app.music.player.media.service.playback.connection.MusicServiceConnection;

import com.fenvaria.play.uimodule.uidownload.listdownloading.DownloadingViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Factory for DownloadingViewModel, wiring the task repository and the shared MusicServiceConnection from
 * the scope.
 */
public final class DownloadingViewModelDefinition extends Lambda implements Function2 {
    public static final DownloadingViewModelDefinition INSTANCE = new DownloadingViewModelDefinition();

    public DownloadingViewModelDefinition() {
        // Declares two parameters, the scope and the definition parameters, to the Lambda base.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArgument, Object parametersArgument) {
        Scope scope = (Scope) scopeArgument;
        DefinitionParameters parameters = (DefinitionParameters) parametersArgument;
        // Null checks run before any resolution, so a null argument never triggers a partial
        // lookup.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The repository is resolved before the connection; both are looked up by class alone.
        return new DownloadingViewModel((DownloadTaskRepository) scope.get(Reflection.getOrCreateKotlinClass(DownloadTaskRepository.class), null, null), (MusicServiceConnection) scope.get(Reflection.getOrCreateKotlinClass(MusicServiceConnection.class), null, null));
    }
}
