package app.playlist.main

import app.cache.entity.Playlist
import app.music.core.data.cache.dao.PlaylistItem
import com.fenvaria.play.uimodule.uimain.playlist.PlayerInsideMainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** "Move up": the playlist changes places with the one above it. */
class MovePlaylistUpAction(
    private val viewModel: PlayerInsideMainViewModel,
    private val playlist: PlaylistItem,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Step -1 swaps with the previous playlist. The first playlist stays where it is.
     */
    override suspend fun invoke(scope: CoroutineScope) = movePlaylist(viewModel, playlist, -1)
}

/**
 * Moves the playlist one place (step -1 up, +1 down) in the Playlist tab, which lists playlists by
 * their modification time: the two playlists swap those times. Then the tab loads again.
 */
internal suspend fun movePlaylist(viewModel: PlayerInsideMainViewModel, playlist: PlaylistItem, step: Int) {
    val dao = viewModel.repository.database.musicDao()
    val playlists = dao.getAllPlaylists()
    val index = playlists.indexOfFirst { it.id == playlist.id }
    val other = playlists.getOrNull(index + step)
    // For an unknown id, or a move past either end, nothing changes and the tab is not reloaded.
    if (index < 0 || other == null) return
    val moved = playlists[index]
    // Swapping equal times would change nothing, so the moved playlist gets one more or one less.
    // If both are at 500, moving down gives it 501.
    val movedTime = if (other.dateModify == moved.dateModify) other.dateModify + step else other.dateModify
    dao.insertPlaylist(Playlist(moved.id, moved.name, moved.cover, moved.description, movedTime))
    dao.insertPlaylist(Playlist(other.id, other.name, other.cover, other.description, moved.dateModify))
    viewModel.loadPlaylist()
}
