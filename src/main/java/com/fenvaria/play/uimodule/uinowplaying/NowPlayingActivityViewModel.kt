/*
 * Holds the now-playing song list for its screen. loadAllSongNowPlaying waits briefly, reads every
 * song row from the NowPlayingRepository's song DAO, converts each row to a Song and posts a
 * snapshot through songs. A flag drops any call that arrives while a load is still running. The
 * nested ViewModelFactory takes only the service connection from its caller and builds the rest
 * itself from the application's content resolver, the AppDatabase instance and the SongRepository
 * instance.
 */
package com.fenvaria.play.uimodule.uinowplaying

import android.content.ContentResolver
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.music.player.media.service.playback.connection.MusicServiceConnection
import app.music.notification.model.Song
import app.di.core.media.session.library.model.SongRepository
import app.data.result.Resource
import app.core.common.modules.repository.local.MusicRepository
import app.di.AppUtils.toSongItem
import app.core.shared.ui.nowplaying.NowPlayingRepository
import app.music.player.ui.base.MutableState
import com.fenvaria.play.AppApplication
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import com.fenvaria.play.uimodule.BasePlayerViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NowPlayingActivityViewModel constructor(private val mRepository: NowPlayingRepository,
                                              private val allMusicProvider: SongRepository,
                                              mMusicServiceConnection: MusicServiceConnection) :
    BasePlayerViewModel(mRepository, mMusicServiceConnection) {
    private val musicSource = MusicRepository()
    private val nowPlayingSongs = arrayListOf<Song>()
    private val allSongsList = arrayListOf<Song>()
    /**
     * Writable backing states, exposed to observers only as read-only LiveData through songs and
     * allSongs.
     */
    private val mutableSongs = MutableState<Resource<List<Song>>>()
    private val mutableAllSongs = MutableState<Resource<List<Song>>>()
    // Set while a load runs so that overlapping calls are skipped
    private var loadingInProgress = false
    @JvmField val songs: LiveData<Resource<List<Song>>> = mutableSongs
    @JvmField
    val allSongs: LiveData<Resource<List<Song>>> = mutableAllSongs
    @JvmField
    var sortArgument: String = "-p"

    fun loadAllSongNowPlaying() {
        // viewModelScope runs on the main thread, so the check and set of loadingInProgress happen
        // before the first suspension with no other call interleaving; a second call during the
        // delay or the query returns at once.
        viewModelScope.launch {
            if (loadingInProgress) {
                return@launch
            }
            loadingInProgress = true
            // The flag is already set here, so calls arriving within these 100 ms are dropped
            // rather than queued.
            delay(100)
            // Clearing first means each load replaces the list instead of appending, so two loads
            // of five songs leave five, not ten.
            nowPlayingSongs.clear()
            val entities = mRepository.songDao.getAll().fetchSongs()
            nowPlayingSongs.addAll(entities.map {
                it.toSongItem()
            })
            // Observers receive a copy, which the next load's clear and refill leave alone.
            mutableSongs.postValue(Resource.success(ArrayList(nowPlayingSongs)))
            // Reset only after posting, so the next call can start a fresh load.
            loadingInProgress = false
        }
    }

    class ViewModelFactory constructor(
       private val musicServiceConnection: MusicServiceConnection,
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Dependencies are resolved when create runs, so each view model built by this factory
            // gets its own NowPlayingRepository.
            val contentResolver: ContentResolver = AppApplication.appContext.contentResolver
            val repository = NowPlayingRepository(contentResolver, AppDatabase.getInstance())
            val allMusicProvider = SongRepository.getInstance()
            // The cast is unchecked because create must return the generic T.
            return NowPlayingActivityViewModel(
                repository,
                allMusicProvider, musicServiceConnection
            ) as T
        }
    }

}
