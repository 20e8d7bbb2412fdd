/*
 * Loads one playlist's details by id through the PlaylistRepository, keeps the latest result in
 * playlistDetail and posts it to observers of playlistDetailLiveData.
 */
package com.fenvaria.play.uimodule.uiplaylist

import app.cache.entity.PlaylistDetail
import app.music.player.media.service.playback.connection.MusicServiceConnection
import app.music.notification.model.Song
import app.data.result.Resource
import app.di.AppUtils.launch
import app.playlist.detail.PlaylistRepository
import app.music.player.ui.base.MutableState
import com.fenvaria.play.uimodule.BasePlayerViewModel

class DetailPlaylistViewModel(
    private val mRepository: PlaylistRepository,
    mMusicServiceConnection: MusicServiceConnection,
) : BasePlayerViewModel(
    mRepository,
    mMusicServiceConnection
) {
    @JvmField
    val playlistDetailLiveData = MutableState<Resource<PlaylistDetail>>()
    val songLiveData = MutableState<Resource<Song>>()
    var playlistDetail: PlaylistDetail? = null
    /**
     * Stays -1 until loadDetailPlaylist is first called.
     */
    var playlistId = -1
    fun loadDetailPlaylist(id: Int) {
        // Set before the load starts, so it holds the requested id even while the result is still
        // pending.
        playlistId = id
        launch {
            playlistDetail = mRepository.getDetail(id)
            // When getDetail returns null, nothing is posted and observers keep their previous
            // value, while playlistDetail becomes null.
            playlistDetail?.let {
                playlistDetailLiveData.postValue(Resource.success(it))
            }
        }

    }

}
