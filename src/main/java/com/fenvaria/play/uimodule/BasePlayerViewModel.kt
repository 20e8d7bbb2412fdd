/*
 * Base view model for player screens that edits the now-playing queue and playlists on background
 * coroutines started through AppUtils, then reports progress through observable status holders and
 * the default EventBus. Each queue edit first writes to the database or to musicRepository's queue
 * and refreshes or updates musicRepository, and only then posts its event, so listeners find the
 * new queue. addSongToQueue and addSongToPlayNext both report through songStatus, and
 * addSongToPlayNext hands off to addSongToQueue when the playing song is not in the queue.
 */
package com.fenvaria.play.uimodule

import app.di.AppUtils
import androidx.lifecycle.MutableLiveData
import music.player.base.data.store.BaseRepository
import music.player.base.data.store.LiveEvent
import app.music.player.ui.base.MutableState
import app.cache.entity.Playlist
import app.music.player.media.service.playback.connection.MusicServiceConnection
import app.music.notification.model.Song
import app.core.common.modules.service.player.event.AddSongToPlayNextEvent
import app.core.common.modules.service.player.event.AddSongToQueueEvent
import app.event.CreatePlaylistEvent
import app.core.common.modules.service.player.event.UpdateAndPlayFirstEvent
import app.music.player.data.settings.SettingsRepository
import app.data.result.Resource

import com.fenvaria.play.uimodule.uibase.BaseViewModel

import org.greenrobot.eventbus.EventBus

abstract class BasePlayerViewModel(mBaseRepository: BaseRepository, mMusicServiceConnection: MusicServiceConnection) : BaseViewModel(mMusicServiceConnection) {

    val repository: BaseRepository = mBaseRepository
    @JvmField
    val songStatus = LiveEvent<Resource<Song>>()
    @JvmField
    val playlistStatus = LiveEvent<Resource<Boolean>>()
    @JvmField
    val deleteStatus= MutableState<Resource<Song>>()

    /**
     * A list screen's load, in the background: loading is posted, items is refilled from fetch and
     * posted as the success value.
     */
    @JvmSuppressWildcards
    fun <T> loadList(items: MutableList<T>, result: MutableLiveData<Resource<List<T>>>, fetch: suspend () -> List<T>) {
        // Loading is posted before fetch runs, and items is cleared only after fetch returns, so
        // the old contents stay in place while fetching. The success value is the items list
        // itself.
        AppUtils.launch {
            result.postValue(Resource.loading())
            val list = fetch()
            items.clear()
            items.addAll(list)
            result.postValue(Resource.success(items))
        }
    }

    fun playAllSong(allSong: List<Song>) {
        // An empty list returns before the now-playing table is cleared, so the current queue is
        // kept.
        AppUtils.launchIo(block = {
            if (allSong.isEmpty()) return@launchIo
            with(repository.database.musicDao())
            {
                //清空播放列表
                this.clearNowPlaying()
                //添加歌曲
                repository.addSongs(allSong)
            }
            musicRepository.refresh()
            EventBus.getDefault().post(UpdateAndPlayFirstEvent())
        })
    }

    fun createNewPlaylist(song: Song, playlistName: String) {
        AppUtils.launchIo(block =
        {
            val playlist = Playlist(0, playlistName, "", "", System.currentTimeMillis())
            val playlistId = repository.createPlaylist(
                playlist
            )
            val existingRef =
                repository.database.musicDao().getSongPlaylist(song.mediaId, playlistId)
            val songRef = AppUtils.createPlaylistSongRef(
                song,
                existingRef?.id ?: 0,
                playlistId,
                System.currentTimeMillis()
            )
            repository.database.musicDao().insertSongPlaylist(songRef)
            playlistStatus.postValue(Resource.success(true))
            EventBus.getDefault().post(CreatePlaylistEvent())
        }
        )
    }

    /**
     * 把歌曲加入播放队列，刷新队列后发出通知
     */
    fun addSongToQueue(song: Song) {
        // songStatus goes to loading before the insert and to success only after the refresh and
        // the event.
        AppUtils.launchIo(block = {
            songStatus.postValue(Resource.loading())
            val currentPlaylistEntity = AppUtils.toNowPlaying(song)
            repository.database.insertNowPlaying(currentPlaylistEntity, false)
            musicRepository.refresh()
            EventBus.getDefault().post(AddSongToQueueEvent(currentPlaylistEntity))
            songStatus.postValue(Resource.success(song))
        })
    }


    fun addSongToPlayNext(song: Song) {
        AppUtils.launchIo(block = {
            songStatus.postValue(Resource.loading())
            val playingSong = SettingsRepository.instance.getCurrentSong()
            val currentSongIndex =
                musicRepository.queue.indexOfFirst { playingSong?.addedTime == it.addedTime}
            if (currentSongIndex >= 0) {
                // Gives the inserted song its own addedTime, the key the lookup above matches on.
                song.addedTime = System.currentTimeMillis()
                musicRepository.queue.add(currentSongIndex + 1, song)
                musicRepository.updateQueue(musicRepository.queue)
                EventBus.getDefault().post(AddSongToPlayNextEvent(song))
                songStatus.postValue(Resource.success(song))
            }else{
                // Reached when no current song is stored or none matches. The song is appended to
                // the queue in a new coroutine, which posts loading a second time.
                addSongToQueue(song)
            }

        })

    }

}
