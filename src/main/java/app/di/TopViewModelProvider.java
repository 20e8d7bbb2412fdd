package app.di;

import app.music.player.media.service.playback.connection.MusicServiceConnection;
import app.trending.TopRepository;
import com.fenvaria.play.uimodule.uimain.top.TopViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds TopViewModel from TopRepository and the MusicServiceConnection in the scope.
 */
public final class TopViewModelProvider extends Lambda<TopViewModel> implements Function2<Scope, DefinitionParameters, TopViewModel> {
    public static final TopViewModelProvider INSTANCE = new TopViewModelProvider();

    public TopViewModelProvider() {
        // Arity 2, matching invoke's scope and parameters arguments.
        super(2);
    }

    @Override
    public final TopViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // TopRepository, from app.trending, is a different type from TrendingRepository; swapping
        // them makes the lookup fail.
        return new TopViewModel((TopRepository) scope.get(Reflection.getOrCreateKotlinClass(TopRepository.class), null, null), (MusicServiceConnection) scope.get(Reflection.getOrCreateKotlinClass(MusicServiceConnection.class), null, null));
    }
}
