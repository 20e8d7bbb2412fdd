package app.di;

import app.music.player.media.service.playback.connection.MusicServiceConnection;
import app.playlist.detail.PlaylistRepository;
import com.fenvaria.play.uimodule.uiplaylist.DetailPlaylistViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds DetailPlaylistViewModel from the PlaylistRepository and the MusicServiceConnection in the scope.
 */
public final class DetailPlaylistViewModelProvider extends Lambda<DetailPlaylistViewModel> implements Function2<Scope, DefinitionParameters, DetailPlaylistViewModel> {
    public static final DetailPlaylistViewModelProvider INSTANCE = new DetailPlaylistViewModelProvider();

    public DetailPlaylistViewModelProvider() {
        super(2);
    }

    @Override
    public final DetailPlaylistViewModel invoke(Scope scope, DefinitionParameters parameters) {
        return new DetailPlaylistViewModel((PlaylistRepository) scope.get(Reflection.getOrCreateKotlinClass(PlaylistRepository.class), null, null), (MusicServiceConnection) scope.get(Reflection.getOrCreateKotlinClass(MusicServiceConnection.class), null, null));
    }
}
