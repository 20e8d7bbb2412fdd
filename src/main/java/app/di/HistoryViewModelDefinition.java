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
 * Factory for HistoryViewModel, combining the DownloadingRepository with the MusicServiceConnection from the
 * scope.
 */
public final class HistoryViewModelDefinition extends Lambda implements Function2 {
    public static final HistoryViewModelDefinition INSTANCE = new HistoryViewModelDefinition();

    public HistoryViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        Scope receiver = (Scope) scope;
        DefinitionParameters it = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both dependencies are resolved by class alone, repository first.
        return new HistoryViewModel((HistoryRepository) receiver.get(Reflection.getOrCreateKotlinClass(HistoryRepository.class), null, null), (MusicServiceConnection) receiver.get(Reflection.getOrCreateKotlinClass(MusicServiceConnection.class), null, null));
    }
}
