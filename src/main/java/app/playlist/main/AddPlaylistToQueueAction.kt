package app.playlist.main

import app.core.common.modules.service.player.event.AddAllPlaylistToQueueEvent
import app.di.AppUtils
import app.di.AppUtils.toSong
import app.music.core.data.cache.dao.PlaylistItem
import com.fenvaria.play.uimodule.uimain.playlist.PlayerInsideMainViewModel
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.Continuation

/**
 * "Add to queue": the playlist's songs, in the order its detail screen shows, go to the end of the
 * queue; the player hears of them and the tab says how many were added.
 */
class AddPlaylistToQueueAction(
    private val viewModel: PlayerInsideMainViewModel,
    private val playlist: PlaylistItem,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val database = viewModel.repository.database
        // A missing playlist ends here with no event and no count. An empty one still posts a
        // count of 0.
        val refs = database.musicDao().getPlaylistById(playlist.id)?.songs ?: return
        // Songs are ordered by position, and ties put the newest id first. Positions 0, 0, 1 with
        // ids 4, 7, 2 give the order 7, 4, 2.
        val entries = refs.sortedWith(compareBy({ it.position }, { -it.id })).map { AppUtils.toNowPlaying(it.toSong()) }
        entries.forEach { database.insertNowPlaying(it, false) }
        EventBus.getDefault().post(AddAllPlaylistToQueueEvent(entries))
        viewModel.queuedCountLiveData.postValue(entries.size)
    }
}
