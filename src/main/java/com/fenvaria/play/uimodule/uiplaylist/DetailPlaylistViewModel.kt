package com.fenvaria.play.uimodule.uiplaylist

import app.core.shared.data.db.model.PlaylistDetail
import app.core.shared.data.media.service.connection.MediaScanner
import app.core.shared.data.media.service.library.songs.Song
import app.core.shared.data.result.PlaylistAddResult
import app.core.shared.runOnBackground
import app.playlist.detail.PlaylistRepository
import app.core.shared.ui.state.MutableState
import com.fenvaria.play.uimodule.BasePlayerViewModel

class DetailPlaylistViewModel(
    private val mRepository: PlaylistRepository,
    mMusicServiceConnection: MediaScanner,
) : BasePlayerViewModel(
    mRepository,
    mMusicServiceConnection
) {
    val playlistDetailLiveData = MutableState<PlaylistAddResult<PlaylistDetail>>()
    val songLiveData = MutableState<PlaylistAddResult<Song>>()
    var playlistDetail: PlaylistDetail? = null
    /**
     * Stays -1 until a playlist is loaded.
     */
    var playlistId = -1
    fun loadDetailPlaylist(id: Int) {
        // The id is recorded at once, before the background fetch finishes.
        playlistId = id
        runOnBackground {
            playlistDetail = mRepository.getDetail(id)
            // A null detail posts nothing, so observers keep their previous value.
            playlistDetail?.let {
                playlistDetailLiveData.postValue(PlaylistAddResult.success(it))
            }
        }

    }

}
