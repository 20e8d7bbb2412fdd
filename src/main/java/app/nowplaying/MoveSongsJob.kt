package app.nowplaying

import app.core.common.modules.service.player.event.SwapSongEvent
import app.music.notification.model.Song
import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivityViewModel
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.Continuation

/**
 * Keeps the queue in the order the panel shows after a drag: songs is the whole queue in its new
 * order, stored as the queue (the saved current song keeps its entry's new time); then the player
 * moves the item too.
 */
class MoveSongsJob(
    private val viewModel: NowPlayingActivityViewModel,
    private val songs: ArrayList<Song>,
    private val fromIndex: Int,
    private val toIndex: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The new queue order is stored before the player is told to move the item from fromIndex
        // to toIndex.
        viewModel.musicRepository.updateQueue(songs)
        EventBus.getDefault().post(SwapSongEvent(fromIndex, toIndex))
    }
}
