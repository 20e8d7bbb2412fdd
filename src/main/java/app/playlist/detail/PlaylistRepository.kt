package app.playlist.detail

import app.cache.entity.PlaylistDetail
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import music.player.base.data.store.BaseRepository

/**
 * A playlist with its songs, for the detail screen.
 */
class PlaylistRepository(database: AppDatabase) : BaseRepository(database) {

    /**
     * This suspends, so it runs from a coroutine. Callers must handle a null result.
     */
    suspend fun getDetail(playlistId: Int): PlaylistDetail? = database.musicDao().getPlaylistById(playlistId)
}
