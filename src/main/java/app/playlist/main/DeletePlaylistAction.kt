/*
 * Runs as a suspend block that removes one playlist. It deletes the playlist's song links, then
 * the playlist row, then tells the tab and reloads it.
 */
package app.playlist.main

import app.cache.entity.Playlist
import app.music.core.data.cache.dao.PlaylistItem
import com.fenvaria.play.uimodule.uimain.playlist.PlayerInsideMainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Deletes the playlist with its songs' links, says so and loads the tab again. */
class DeletePlaylistAction(
    private val viewModel: PlayerInsideMainViewModel,
    private val playlist: PlaylistItem,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dao = viewModel.repository.database.musicDao()
        dao.deletePlaylistSongs(playlist.id)
        // The row is rebuilt from the item's fields.
        dao.deletePlaylist(Playlist(playlist.id, playlist.name, playlist.cover, playlist.description, playlist.dateModify))
        // postValue may be called off the main thread; observers see true once the main thread
        // handles it.
        viewModel.deletedLiveData.postValue(true)
        // The reload comes last, so it reads the tables after both deletes.
        viewModel.loadPlaylist()
    }
}
