/*
 * Creates a playlist with no songs under the given name, stamped with the current time. It then
 * reports success through playlistStatus and posts a CreatePlaylistEvent. The CoroutineScope
 * overload only forwards to the no-argument invoke.
 */
package app.player

import app.cache.entity.Playlist
import app.data.result.Resource
import app.event.CreatePlaylistEvent
import com.fenvaria.play.uimodule.BasePlayerViewModel
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class CreateEmptyPlaylistAction(
    private val viewModel: BasePlayerViewModel,
    private val playlistName: String,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    /** Run as a job (AppUtils.launch). */
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        viewModel.repository.createPlaylist(
            Playlist(0, playlistName, "", "", System.currentTimeMillis())
        )
        // postValue allows this to run off the main thread.
        viewModel.playlistStatus.postValue(Resource.success(true))
        EventBus.getDefault().post(CreatePlaylistEvent())
    }
}
