/*
 * Loads the trending song list and reports progress through trendingState as loading, then success
 * or error. A successful load replaces allSongs. If it returned any songs, up to the first ten are
 * also saved to SharedStore under KEY_MUSIC_TOP. Playback support comes from BasePlayerViewModel.
 */
package com.fenvaria.play.uimodule.uitrending

import app.di.AppUtils
import app.music.player.ui.base.MutableState
import app.trending.ui.TrendingRepository
import app.player.core.data.local.model.LocalSongItem
import app.music.core.data.model.song.LocalSongList
import app.di.core.prefs.SharedStore
import app.data.result.Resource
import app.common.resource.ResourceState
import app.music.player.media.service.playback.connection.MusicServiceConnection
import com.fenvaria.play.uimodule.BasePlayerViewModel
import kotlin.math.min

class TrendingViewModel(
    private val mRepository: TrendingRepository,
    mMusicServiceConnection: MusicServiceConnection
) : BasePlayerViewModel(mRepository, mMusicServiceConnection) {

    /**
     * This holds the songs from the last successful load; a failed load leaves the previous
     * contents in place.
     */
    val allSongs = ArrayList<LocalSongItem>()
    val trendingState = MutableState<Resource<LocalSongList?>>()
    private var isLoadingSongs = false
    fun loadAllSongs() {
        // Guards against overlapping loads. The flag is cleared only after the success or error state is
        // posted, so calls made during a load are dropped, not queued.
        if (!isLoadingSongs) {
            isLoadingSongs = true
            AppUtils.launch {
                trendingState.postValue(Resource.loading())
                val result = try {
                    mRepository.fetchSongs()
                } catch (e: Exception) {
                    // The error state carries both the exception message and the exception itself.
                    // The flag is reset before returning so that a later call can retry.
                    trendingState.postValue(Resource(ResourceState.STATE_ERROR, null, e.message, e))
                    isLoadingSongs = false
                    return@launch
                }
                allSongs.clear()
                allSongs.addAll(result)
                // An empty result leaves whatever top list was stored earlier.
                if (result.isNotEmpty()) {
                    // Store the first ten songs as the top list
                    val topSongs = LocalSongList()
                    // With 25 songs, min gives 10 and indices 0–9 are stored; with 4 songs, all 4
                    // are stored.
                    topSongs.addAll(result.subList(0, min(10, result.size)))
                    SharedStore.instance.put("KEY_MUSIC_TOP", topSongs)
                }
                trendingState.postValue(Resource.success(result))
                isLoadingSongs = false
            }
        }
    }
}
