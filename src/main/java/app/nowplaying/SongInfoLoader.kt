package app.nowplaying

import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Started once for each new song the now-playing screen shows (online or not, by media id).
 * Nothing on the screen reads a result of it, so it loads nothing.
 */
class SongInfoLoader(
    private val viewModel: NowPlayingActivityViewModel,
    private val online: Boolean,
    private val mediaId: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * This finishes at once without suspending, so a launched job ends immediately.
     */
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
