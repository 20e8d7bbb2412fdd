package app.di;

import app.music.player.media.service.playback.connection.MusicServiceConnection;
import app.ui.search.actions.SearchRepository;
import com.fenvaria.play.uimodule.uisuggestion.SearchViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds SearchViewModel from the SearchRepository and the MusicServiceConnection in the scope.
 */
public final class SearchViewModelProvider extends Lambda<SearchViewModel> implements Function2<Scope, DefinitionParameters, SearchViewModel> {
    public static final SearchViewModelProvider INSTANCE = new SearchViewModelProvider();

    public SearchViewModelProvider() {
        // Arity 2, matching invoke's scope and parameters arguments.
        super(2);
    }

    @Override
    public final SearchViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // Arguments resolve left to right: SearchRepository before MusicServiceConnection, so a
        // failure on the first skips the second.
        return new SearchViewModel((SearchRepository) scope.get(Reflection.getOrCreateKotlinClass(SearchRepository.class), null, null), (MusicServiceConnection) scope.get(Reflection.getOrCreateKotlinClass(MusicServiceConnection.class), null, null));
    }
}
