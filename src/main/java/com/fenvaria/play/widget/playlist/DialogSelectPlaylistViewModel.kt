package com.fenvaria.play.widget.playlist

import androidx.lifecycle.ViewModel
import app.data.result.Resource
import app.music.core.data.cache.dao.PlaylistItem
import app.music.player.ui.base.MutableState
import com.fenvaria.play.basemodules.appdatabase.AppDatabase

/**
 * The playlist chooser's model: LoadPlaylistAction posts the playlists to playlistStatus and
 * AddSongToPlaylistAction writes through musicDatabase.
 */
class DialogSelectPlaylistViewModel(val musicDatabase: AppDatabase) : ViewModel() {

    /**
     * LoadPlaylistAction posts here. There is no value until it does.
     */
    val playlistStatus = MutableState<Resource<List<PlaylistItem>>>()
}
