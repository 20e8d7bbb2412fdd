package app.di;

import app.music.player.media.service.playback.connection.MusicServiceConnection;
import app.trending.ui.TrendingRepository;
import com.fenvaria.play.uimodule.uitrending.TrendingViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds TrendingViewModel from the top chart's TrendingRepository and the MusicServiceConnection in the scope.
 */
public final class TrendingViewModelProvider extends Lambda<TrendingViewModel> implements Function2<Scope, DefinitionParameters, TrendingViewModel> {
    public static final TrendingViewModelProvider INSTANCE = new TrendingViewModelProvider();

    public TrendingViewModelProvider() {
        // Arity 2, matching invoke's scope and parameters arguments.
        super(2);
    }

    @Override
    public final TrendingViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // Arguments resolve left to right: TrendingRepository before MusicServiceConnection, so a
        // failure on the first skips the second.
        return new TrendingViewModel((TrendingRepository) scope.get(Reflection.getOrCreateKotlinClass(TrendingRepository.class), null, null), (MusicServiceConnection) scope.get(Reflection.getOrCreateKotlinClass(MusicServiceConnection.class), null, null));
    }
}
