/*
 * Creates a new DownloadActViewModel each time Koin invokes this definition with a Scope and
 * DefinitionParameters, looking up both constructor arguments in that scope by class. The single
 * shared INSTANCE holds no state, so it can serve every call.
 */
package app.di;

import com.fenvaria.play.uimodule.uidownload.DownloadActViewModel;

import app.di.data.download.DatabaseRepository;
import app.music.player.media.service.playback.connection.MusicServiceConnection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Factory that builds a DownloadActViewModel, pulling its DatabaseRepository and MusicServiceConnection from
 * the scope given as the first argument.
 */
public final class DownloadActViewModelDefinition extends Lambda implements Function2 {
    public static final DownloadActViewModelDefinition INSTANCE = new DownloadActViewModelDefinition();

    public DownloadActViewModelDefinition() {
        // Arity 2 matches the two arguments invoke receives.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArgument, Object parametersArgument) {
        Scope scope = (Scope) scopeArgument;
        DefinitionParameters parameters = (DefinitionParameters) parametersArgument;
        // Both arguments are required; a null one throws before any lookup.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Each lookup passes no qualifier and no parameters, so the scope must already hold an
        // unnamed binding for each type.
        return new DownloadActViewModel((DatabaseRepository) scope.get(Reflection.getOrCreateKotlinClass(DatabaseRepository.class), null, null), (MusicServiceConnection) scope.get(Reflection.getOrCreateKotlinClass(MusicServiceConnection.class), null, null));
    }
}
