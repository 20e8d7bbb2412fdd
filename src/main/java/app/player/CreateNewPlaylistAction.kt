/*
 * Creates a named playlist and fills it with the given songs. It then signals success the same way
 * as the empty-playlist action: playlistStatus gets a success value and a CreatePlaylistEvent goes
 * out. The scope argument is ignored.
 */
package app.player

import app.cache.entity.Playlist
import app.data.result.Resource
import app.di.AppUtils
import app.music.notification.model.Song
import app.event.CreatePlaylistEvent
import com.fenvaria.play.uimodule.BasePlayerViewModel
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class CreateNewPlaylistAction(private val viewModel: BasePlayerViewModel, private val playlistName: String, private val songs: List<Song>, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {

    /** Run as a job (AppUtils.launch). */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {

        // The id returned by createPlaylist is narrowed to Int for the song references.
        val playlistId = viewModel.repository.createPlaylist(
            Playlist(0, playlistName, "", "", System.currentTimeMillis())
        ).toInt()
        // Each song reuses the position of an existing row for it in this playlist, or 0 when
        // there is none. In a playlist just created, every looked-up position passed on is
        // therefore 0, even for a song listed twice.
        songs.forEach { song ->

            val lastPosition = viewModel.repository.musicDatabase.musicDao()
                .getSongPlaylist(song.mediaId, playlistId)?.position ?: 0

            viewModel.repository.musicDatabase
                .musicDao()
                .insertSongPlaylist(
                    AppUtils.createPlaylistSongRef(song, lastPosition, playlistId, System.currentTimeMillis())
                )
        }
        viewModel.playlistStatus.postValue(Resource.success(true))
        EventBus.getDefault().post(CreatePlaylistEvent())

    }
}
