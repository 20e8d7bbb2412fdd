package app.playlist

import app.music.core.data.cache.dao.PlaylistItem
import app.data.result.Resource
import app.di.AppUtils
import com.fenvaria.play.widget.playlist.DialogSelectPlaylistViewModel

class LoadPlaylistAction(private val viewModel: DialogSelectPlaylistViewModel) {

    suspend operator fun invoke() {

        val allPl = mutableListOf<PlaylistItem>()

        // A fixed entry with id -10 always heads the list, ahead of the stored playlists.
        allPl.add(PlaylistItem(-10, "", "", "", System.currentTimeMillis()))

        val playlists = viewModel.musicDatabase.musicDao().getAllPlaylists()
            .map { AppUtils.toPlaylistItem(it) }

        allPl.addAll(playlists)

        // postValue lets this run off the main thread; observers get the combined list later.
        viewModel.playlistStatus.postValue(Resource.success(allPl))

    }
}
