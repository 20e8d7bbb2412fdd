package app.di;

import app.music.player.media.service.playback.connection.MusicServiceConnection;
import app.trending.TrendingViewModel2;
import com.fenvaria.play.uimodule.uimain.top.TopViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds TopViewModel from TrendingViewModel2 and the MusicServiceConnection in the scope.
 */
public final class TopViewModelProvider extends Lambda<TopViewModel> implements Function2<Scope, DefinitionParameters, TopViewModel> {
    public static final TopViewModelProvider INSTANCE = new TopViewModelProvider();

    public TopViewModelProvider() {
        super(2);
    }

    @Override
    public final TopViewModel invoke(Scope scope, DefinitionParameters parameters) {
        return new TopViewModel((TrendingViewModel2) scope.get(Reflection.getOrCreateKotlinClass(TrendingViewModel2.class), null, null), (MusicServiceConnection) scope.get(Reflection.getOrCreateKotlinClass(MusicServiceConnection.class), null, null));
    }
}
