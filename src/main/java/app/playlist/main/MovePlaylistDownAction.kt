package app.playlist.main

import app.music.core.data.cache.dao.PlaylistItem
import com.fenvaria.play.uimodule.uimain.playlist.PlayerInsideMainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** "Move down": the playlist changes places with the one below it. */
class MovePlaylistDownAction(
    private val viewModel: PlayerInsideMainViewModel,
    private val playlist: PlaylistItem,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Step +1 swaps with the next playlist. The last playlist stays where it is.
     */
    override suspend fun invoke(scope: CoroutineScope) = movePlaylist(viewModel, playlist, 1)
}
