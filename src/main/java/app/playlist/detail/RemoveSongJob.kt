package app.playlist.detail

import app.music.notification.model.Song
import com.fenvaria.play.uimodule.uiplaylist.DetailPlaylistViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Takes a song out of the playlist on show, then loads the playlist again. */
class RemoveSongJob(
    private val viewModel: DetailPlaylistViewModel,
    private val song: Song,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // playlistId comes from the view model, so the song leaves whichever playlist is on show.
        viewModel.database.musicDao().deleteSongFromPlaylist(viewModel.playlistId, song.mediaId)
        // The reload follows the delete, so the list shows without the song.
        viewModel.loadDetailPlaylist(viewModel.playlistId)
    }
}
