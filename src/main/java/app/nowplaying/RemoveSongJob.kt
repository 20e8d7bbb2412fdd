/*
 * Removes one song from the queue in two steps: it deletes the song's stored queue row by id, then
 * posts an event so the player drops the song too.
 */
package app.nowplaying

import app.core.common.modules.service.player.event.RemoveItemNowPlayingEvent
import app.music.notification.model.Song
import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivityViewModel
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.Continuation

/** Takes one song (its queue entry) out of the queue, then tells the player. */
class RemoveSongJob(
    private val viewModel: NowPlayingActivityViewModel,
    private val song: Song,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The row is deleted before the event is posted, so the stored queue changes even when no
        // subscriber handles the event.
        viewModel.database.musicDao().deleteNowPlayingById(song.id)
        EventBus.getDefault().post(RemoveItemNowPlayingEvent(song))
    }
}
