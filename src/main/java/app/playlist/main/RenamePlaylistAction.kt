package app.playlist.main

import app.cache.entity.Playlist
import app.music.core.data.cache.dao.PlaylistItem
import com.fenvaria.play.uimodule.uimain.playlist.PlayerInsideMainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Gives the playlist its new name (in place: same id and place) and loads the tab again. */
class RenamePlaylistAction(
    private val viewModel: PlayerInsideMainViewModel,
    private val playlist: PlaylistItem,
    private val name: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.database.musicDao()
            .insertPlaylist(Playlist(playlist.id, name, playlist.cover, playlist.description, playlist.dateModify))
        viewModel.loadPlaylist()
    }
}
