/*
 * Debounces online song searches. Each new query is stored and a loading state is posted. After
 * one second, only a query that is still the latest goes to SearchEngine, and each result is
 * marked online through the repository before success is posted to searchResults.
 */
package com.fenvaria.play.uimodule.uiaddsongtoplaylist.online

import androidx.lifecycle.ViewModel
import app.di.AppUtils
import app.di.AppUtils.toSong
import app.music.notification.model.Song
import app.main.core.data.music.search.SearchEngine
import app.data.result.Resource
import app.music.player.ui.base.MutableState
import app.di.data.addsong.online.OnlineRepository
import kotlinx.coroutines.delay

class OnlineViewModel(private val mRepository: OnlineRepository) : ViewModel() {

    val searchResults = MutableState<Resource<List<Song>>>()

    private val searchEngine by lazy { SearchEngine() }

    var isSearchEnabled = false
    var query = ""
    var songs = arrayListOf<Song>()
    var selectedIndex = -1

    fun search(query: String) {
        if (!isSearchEnabled) {
            return
        }

        // Repeating the stored query does nothing. Because query starts empty, a first empty call
        // is ignored.
        if (query == this.query) {
            return
        }

        this.query = query

        AppUtils.launch {
            searchResults.postValue(Resource.loading())

            // only search if the query is still the latest one after the delay
            delay(1000)

            // If "a" is followed by "ab" within a second, the "a" job wakes, finds the field now
            // "ab" and stops, so only "ab" is searched.
            if (query != this@OnlineViewModel.query) {
                return@launch
            }

            if (this@OnlineViewModel.query.isBlank()) {
                AppUtils.launch {
                    // A blank query posts the songs field, not search results.
                    searchResults.postValue(Resource.success(songs))
                }
                return@launch
            }

            val results = searchEngine.search(query)

            val songs =  results.map {
                val song = it.toSong()
                // isOnline comes from the repository's availability check for that media and
                // source pair.
                song.isOnline = mRepository.isAvailable(song.mediaId, song.sourceId)
                song
            }

            searchResults.postValue(
                Resource.success(
                songs
            ))
        }

    }
}
