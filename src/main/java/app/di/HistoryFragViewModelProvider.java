package app.di;

import app.di.data.main.history.HistoryFragRepository;
import app.music.player.media.service.playback.connection.MusicServiceConnection;
import com.fenvaria.play.uimodule.uimain.history.HistoryFragViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds HistoryFragViewModel from the HistoryFragRepository and the MusicServiceConnection in the scope.
 */
public final class HistoryFragViewModelProvider extends Lambda<HistoryFragViewModel> implements Function2<Scope, DefinitionParameters, HistoryFragViewModel> {
    public static final HistoryFragViewModelProvider INSTANCE = new HistoryFragViewModelProvider();

    public HistoryFragViewModelProvider() {
        super(2);
    }

    @Override
    public final HistoryFragViewModel invoke(Scope scope, DefinitionParameters parameters) {
        return new HistoryFragViewModel((HistoryFragRepository) scope.get(Reflection.getOrCreateKotlinClass(HistoryFragRepository.class), null, null), (MusicServiceConnection) scope.get(Reflection.getOrCreateKotlinClass(MusicServiceConnection.class), null, null));
    }
}
