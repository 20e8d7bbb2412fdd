package com.fenvaria.play.uimodule.uisuggestion;

import androidx.lifecycle.LiveData;

import app.di.AppUtils;
import app.main.core.data.model.suggestion.SearchSuggestion;
import app.main.core.data.music.search.LocalSongList;
import app.main.core.data.music.search.SearchEngine;
import app.main.core.data.result.PlaylistAddResult;
import app.main.core.data.service.player.connection.MediaScanner;
import app.main.core.data.service.player.model.song.Song;
import app.main.core.ui.base.MutableState;
import app.main.core.ui.base.SingleLiveEvent;
import app.ui.search.actions.SearchDatabaseAdapter;

import b.f.c.b.z;

import com.fenvaria.play.uimodule.BasePlayerViewModel;

import j.d;
import j.e_2;
import j.m_2;
import j.q.j.a.i_2;
import j.s.b.p;
import j.s.c.j_2;

import java.util.List;

/**
 * Holds the suggestion list and the search result state for the search screen.
 */
public final class SearchViewModel extends BasePlayerViewModel {

    /**
     * Each source is built by its factory, which creates a new instance every time it is invoked.
     */
    public final d suggestionSource = e_2.b(SuggestionRepositoryFactory.INSTANCE);
    public final d searchEngine = e_2.b(SearchRepositoryFactory.INSTANCE);

    public final MutableState<PlaylistAddResult<List<SearchSuggestion>>> suggestions =
            new MutableState();
    public final MutableState<PlaylistAddResult<LocalSongList>> searchResults = new MutableState();

    public final SingleLiveEvent<PlaylistAddResult<Song>> mutableSuggestion = new SingleLiveEvent();
    /**
     * Observers get the event only as read-only LiveData, while mutableSuggestion stays writable
     * inside this class.
     */
    public final LiveData<PlaylistAddResult<Song>> suggestion = mutableSuggestion;

    /**
     * Runs the search for query in the background. Only a loading state and then a success state
     * carrying the songs are posted from here.
     */
    public final void applySuggestionToSearch(String query) {
        j_2.d(query, "query");
        @j.q.j.a.e_2(c = "com.fenvaria.play.uimodule.uisuggestion.SearchViewModel$applySuggestionToSearch$1",
                f = "SearchViewModel.kt",
                l = {}, m = "invokeSuspend")
        final class ApplySuggestionContinuation extends i_2 implements p {
            ApplySuggestionContinuation(j.q.d completion) {
                super(2, completion);
            }

            @Override
            public final j.q.d create(Object value, j.q.d completion) {
                j_2.d(completion, "completion");
                return (j.q.d) (new ApplySuggestionContinuation(completion));
            }

            @Override
            public final Object invoke(Object value, Object completion) {
                // Builds a fresh continuation and runs its body directly. The body has no
                // suspension point, so this always finishes before returning unit.
                j.q.d continuation = (j.q.d) completion;
                j_2.d(continuation, "completion");
                ApplySuggestionContinuation task = new ApplySuggestionContinuation(continuation);
                m_2 unit = m_2.a;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                j.q.i.a suspended = j.q.i.a.COROUTINE_SUSPENDED;
                z.W0(result);
                MutableState<PlaylistAddResult<LocalSongList>> results = SearchViewModel.this.searchResults;
                PlaylistAddResult.Companion companion = PlaylistAddResult.Companion;
                // The loading state is posted before the search runs, so it is queued ahead of the
                // result.
                results.postValue(PlaylistAddResult.Companion.loading$default(companion, null, 1));
                LocalSongList songs = ((SearchEngine) SearchViewModel.this.searchEngine.getValue()).search(query);
                // postValue is used because this runs off the main thread.
                SearchViewModel.this.searchResults.postValue(companion.success(songs));
                return m_2.a;
            }
        }

        // The continuation starts with a null completion, so nothing waits on its result.
        AppUtils.launchInBackground(new ApplySuggestionContinuation(null));
    }

    public SearchViewModel(SearchDatabaseAdapter mRepository, MediaScanner mMusicServiceConnection) {
        super(mRepository, mMusicServiceConnection);
        // Both arguments must be non-null. The checks run after they have already been handed to
        // the base class.
        j_2.d(mRepository, "mRepository");
        j_2.d(mMusicServiceConnection, "mMusicServiceConnection");
    }
}
