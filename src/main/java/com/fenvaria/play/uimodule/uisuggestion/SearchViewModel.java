/*
 * Backs the search screen. It records queries in history, runs searches and follow-up pages, and
 * fetches typing suggestions, each on a background job started by AppUtils.launchIo that publishes
 * through postValue. The suggestion source and the search engine are created lazily by the two
 * factory singletons, and every method shares them, so loadMore calls the same engine instance
 * that applySuggestionToSearch used. searchResults holds the song list shown to the user,
 * suggestions holds the latest suggestion list, and suggestion exposes mutableSuggestion as
 * read-only LiveData.
 */
package com.fenvaria.play.uimodule.uisuggestion;

import androidx.lifecycle.LiveData;

import app.di.AppUtils;
import app.player.core.data.suggestion.model.SearchSuggestion;
import app.music.core.data.model.song.LocalSongList;
import app.main.core.data.music.search.SearchEngine;
import app.main.core.data.music.suggestion.SuggestionSource;
import app.common.resource.ResourceState;
import app.data.result.Resource;
import app.music.player.media.service.playback.connection.MusicServiceConnection;
import app.music.notification.model.Song;
import app.music.player.ui.base.MutableState;
import music.player.base.data.store.LiveEvent;
import app.ui.search.actions.SearchRepository;

import com.fenvaria.play.uimodule.BasePlayerViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SearchViewModel extends BasePlayerViewModel {

    /**
     * lazy(initializer) uses synchronized mode, so concurrent first reads from background jobs
     * still create exactly one instance per view model.
     */
    public final Lazy suggestionSource = LazyKt.lazy(SuggestionSourceFactory.INSTANCE);
    public final Lazy searchEngine = LazyKt.lazy(SearchEngineFactory.INSTANCE);

    public final MutableState<Resource<List<SearchSuggestion>>> suggestions =
            new MutableState();
    public final MutableState<Resource<LocalSongList>> searchResults = new MutableState();

    public final LiveEvent<Resource<Song>> mutableSuggestion = new LiveEvent();
    public final LiveData<Resource<Song>> suggestion = mutableSuggestion;

    /**
     * Runs the search for query in the background. Only a loading state and then a success state
     * carrying the songs (or an error state when the search fails) are posted from here.
     */
    public final void applySuggestionToSearch(String query) {
        // A null query fails here, on the caller's thread, before any job is launched.
        Intrinsics.checkNotNullParameter(query, "query");
        @DebugMetadata(c = "com.fenvaria.play.uimodule.uisuggestion.SearchViewModel$applySuggestionToSearch$1",
                f = "SearchViewModel.kt",
                l = {}, m = "invokeSuspend")
        final class ApplySuggestionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
            ApplySuggestionContinuation(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation create(Object value, Continuation completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                // Each launch gets a fresh instance bound to the real completion. The value
                // argument is ignored.
                return new ApplySuggestionContinuation(completion);
            }

            @Override
            public final Object invoke(Object value, Object completion) {
                Continuation continuation = (Continuation) completion;
                Intrinsics.checkNotNullParameter(continuation, "completion");
                // Creates a bound instance and runs its body right away. The body has no
                // suspension point, so it finishes within this call and returns Unit.
                ApplySuggestionContinuation task = new ApplySuggestionContinuation(continuation);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the coroutine was resumed with a failure instead of running the
                // search.
                ResultKt.throwOnFailure(result);
                MutableState<Resource<LocalSongList>> results = SearchViewModel.this.searchResults;
                Resource.Companion companion = Resource.Companion;
                // The loading state carries null data, so songs from an earlier search are not
                // kept in it.
                results.postValue(companion.loading(null));
                ((SuggestionSource) SearchViewModel.this.suggestionSource.getValue()).addHistory(query);
                try {
                LocalSongList songs = ((SearchEngine) SearchViewModel.this.searchEngine.getValue()).search(query);
                SearchViewModel.this.searchResults.postValue(companion.success(songs));
                } catch (Exception e) {
                    // The error state carries no songs, only the exception's message and the
                    // exception itself.
                    results.postValue(new Resource<>(ResourceState.STATE_ERROR, null, e.getMessage(), e));
                }
                return Unit.INSTANCE;
            }
        }

        // This instance serves only as a template with no completion. The coroutine machinery
        // calls create or invoke to get instances that run.
        AppUtils.launchIo(new ApplySuggestionContinuation(null));
    }

    /**
     * Appends the next page of the last search to the results; a failure posts an error state
     * that keeps the songs already shown.
     */
    public final void loadMore() {
        // The shown songs are copied into a new list on the calling thread before the job starts.
        // For example, 20 shown songs plus a 20-song page posts a new 40-song list.
        Resource<LocalSongList> shown = searchResults.getValue();
        LocalSongList songs = new LocalSongList();
        if (shown != null && shown.data != null) {
            songs.addAll(shown.data);
        }
        AppUtils.launchIo((scope, continuation) -> {
            try {
                // If loadMore throws, songs still holds only the earlier entries, and the error
                // state posts those.
                songs.addAll(((SearchEngine) searchEngine.getValue()).loadMore());
                searchResults.postValue(Resource.Companion.success(songs));
            } catch (Exception e) {
                searchResults.postValue(new Resource<>(ResourceState.STATE_ERROR, songs, e.getMessage(), e));
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Fills suggestions for the text being typed: earlier searches that contain it, then the
     * online catalog's suggestions.
     */
    public final void loadSuggestions(String query) {
        // Each call starts its own job and none is cancelled, so postings arrive in completion
        // order, not call order. No loading or error state is posted from here.
        AppUtils.launchIo((scope, continuation) -> {
            suggestions.postValue(Resource.Companion.success(
                    ((SuggestionSource) suggestionSource.getValue()).suggestions(query)));
            return Unit.INSTANCE;
        });
    }

    public SearchViewModel(SearchRepository mRepository, MusicServiceConnection mMusicServiceConnection) {
        // The base class gets the repository and connection first, and the null checks run after
        // the super call.
        super(mRepository, mMusicServiceConnection);
        Intrinsics.checkNotNullParameter(mRepository, "mRepository");
        Intrinsics.checkNotNullParameter(mMusicServiceConnection, "mMusicServiceConnection");
    }
}
