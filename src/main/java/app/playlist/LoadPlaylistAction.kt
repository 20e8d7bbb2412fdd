/*
 * Loads every playlist for the select-playlist dialog and posts them as a success Resource. The
 * list always begins with an extra item with id -10 and empty text fields, so it is never empty.
 */
package app.playlist

import app.music.core.data.cache.dao.PlaylistItem
import app.data.result.Resource
import app.di.AppUtils
import com.fenvaria.play.widget.playlist.DialogSelectPlaylistViewModel

class LoadPlaylistAction(private val viewModel: DialogSelectPlaylistViewModel) {

    suspend operator fun invoke() {

        val allPlaylists = mutableListOf<PlaylistItem>()

        allPlaylists.add(PlaylistItem(-10, "", "", "", System.currentTimeMillis()))

        val playlists = viewModel.musicDatabase.musicDao().getAllPlaylists()
            .map { AppUtils.toPlaylistItem(it) }

        allPlaylists.addAll(playlists)

        viewModel.playlistStatus.postValue(Resource.success(allPlaylists))

    }
}
