package app.nowplaying

import app.core.common.modules.service.player.event.RemoveItemsEvent
import app.music.notification.model.Song
import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivityViewModel
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.Continuation

/** Takes the songs ticked in the queue panel out of the queue, then tells the player. */
class RemoveSongsJob(
    private val viewModel: NowPlayingActivityViewModel,
    private val songs: List<Song>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dao = viewModel.database.musicDao()
        // There is one delete per song, in list order; an empty list deletes nothing and the event
        // still posts.
        songs.forEach { dao.deleteNowPlayingById(it.id) }
        // A single event carries the whole list, after every delete.
        EventBus.getDefault().post(RemoveItemsEvent(songs))
    }
}
