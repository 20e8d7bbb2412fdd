/*
 * Adds each song to an existing playlist, one insert per song in list order, reusing its stored
 * position or 0. Nothing is posted; completion is seen only when invoke returns.
 */
package app.playlist

import app.di.AppUtils
import app.music.notification.model.Song
import com.fenvaria.play.widget.playlist.DialogSelectPlaylistViewModel

class AddSongToPlaylistAction(
    private val viewModel: DialogSelectPlaylistViewModel,
    private val songs: List<Song>,
    private val playlistId: Int
) {
    suspend operator fun invoke() {
        songs.forEach { song ->
            val lastPosition = viewModel.musicDatabase.musicDao()
                .getSongPlaylist(song.mediaId, playlistId)?.position ?: 0
            viewModel.musicDatabase.musicDao().insertSongPlaylist(AppUtils.createPlaylistSongRef(song, lastPosition, playlistId, System.currentTimeMillis()))

        }
    }
}
