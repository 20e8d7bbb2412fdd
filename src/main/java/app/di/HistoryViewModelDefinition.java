/*
 * Koin definition building a HistoryViewModel, resolving first the HistoryRepository and then the
 * MusicServiceConnection from the scope it receives. One stateless INSTANCE is shared, and each
 * invoke returns a new view model.
 */
package app.di;

import app.music.player.ui.history.HistoryRepository;
import app.music.player.media.service.playback.connection.MusicServiceConnection;

import com.fenvaria.play.uimodule.uihistory.HistoryViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Factory for HistoryViewModel, combining the HistoryRepository with the MusicServiceConnection from the
 * scope.
 */
public final class HistoryViewModelDefinition extends Lambda implements Function2 {
    public static final HistoryViewModelDefinition INSTANCE = new HistoryViewModelDefinition();

    public HistoryViewModelDefinition() {
        // The base Lambda records arity 2 for the scope and parameters arguments.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArgument, Object parametersArgument) {
        Scope scope = (Scope) scopeArgument;
        DefinitionParameters parameters = (DefinitionParameters) parametersArgument;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Arguments are evaluated left to right, so a missing HistoryRepository binding fails
        // before the connection is looked up.
        return new HistoryViewModel((HistoryRepository) scope.get(Reflection.getOrCreateKotlinClass(HistoryRepository.class), null, null), (MusicServiceConnection) scope.get(Reflection.getOrCreateKotlinClass(MusicServiceConnection.class), null, null));
    }
}
