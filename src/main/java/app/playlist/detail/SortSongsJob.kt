package app.playlist.detail

import app.cache.entity.PlaylistSongRef
import app.music.notification.model.Song
import com.fenvaria.play.uimodule.uiplaylist.DetailPlaylistViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Keeps the order the detail screen shows after a drag: each song of the playlist gets its place
 * in songs as its position (the detail screen lists songs by position).
 */
class SortSongsJob(
    private val viewModel: DetailPlaylistViewModel,
    private val songs: List<Song>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dao = viewModel.database.musicDao()
        // Links are keyed by mediaId. If a song were linked twice, the later link wins.
        val refs = dao.getSongPlaylistsByPlaylistId(viewModel.playlistId).associateBy { it.mediaId }
        songs.forEachIndexed { index, song ->
            val ref = refs[song.mediaId] ?: return@forEachIndexed
            // Every field is copied unchanged except position, which becomes index.
            dao.insertSongPlaylist(PlaylistSongRef(ref.id, ref.mediaId, ref.playlistId, ref.title, ref.artist, ref.duration,
                ref.source, ref.thumbnail, ref.expiredTime, ref.isOnline, index, ref.dateAdded))
        }
    }
}
