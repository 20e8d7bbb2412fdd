/*
 * Loads the stored playlists and publishes them to observers through playlistLiveData, with a
 * fixed leading entry ahead of them. loadPlaylist runs its work inside the launch helper: it reads
 * every row from the repository's playlist DAO, converts each one to a PlaylistItem and posts the
 * whole list wrapped as a success Resource.
 */
package com.fenvaria.play.uimodule.uimain.playlist

import app.music.core.data.cache.dao.PlaylistItem
import app.music.player.media.service.playback.connection.MusicServiceConnection
import app.data.result.Resource
import app.di.AppUtils.launch
import app.di.AppUtils.toPlaylistItem
import app.playlist.main.AppDatabaseRepository
import app.music.player.ui.base.MutableState
import com.fenvaria.play.uimodule.BasePlayerViewModel

class PlayerInsideMainViewModel(
    private val mRepository: AppDatabaseRepository,
    mMusicServiceConnection: MusicServiceConnection
) : BasePlayerViewModel(
    mRepository,
    mMusicServiceConnection
) {
    @JvmField
    val playlistLiveData = MutableState<Resource<List<PlaylistItem>>>()
    @JvmField
    val queuedCountLiveData = MutableState<Int>()
    @JvmField
    val deletedLiveData = MutableState<Boolean>()
    val playlistItems = arrayListOf<PlaylistItem>()
    fun loadPlaylist() {
        launch {
            // This local list is built fresh on each call, and the playlistItems field is left
            // unchanged by this method.
            val playlistItems = arrayListOf<PlaylistItem>()
            // Fixed leading entry with id -10, ahead of the stored playlists
            playlistItems.add(
                PlaylistItem(
                    id = -10,
                    name = "",
                    cover = "",
                    description = "",
                    dateModify = System.currentTimeMillis()
                )
            )
            // Stored rows follow the fixed entry in the order fetchPlaylists returns them, so with
            // three stored playlists the posted list holds four items, with the stored ones at
            // indexes 1 to 3.
            playlistItems.addAll(mRepository.playlistDao.getAll().fetchPlaylists().map {
                toPlaylistItem(it)
            })
            // Each load posts a list of its own, so a later or overlapping load leaves what
            // observers already received alone.
            playlistLiveData.postValue(Resource.success(playlistItems))
        }
    }
}
