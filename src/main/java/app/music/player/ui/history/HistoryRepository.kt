/*
 * Reads the listening history from the music DAO and maps each stored row to a Song.
 */
package app.music.player.ui.history

import app.di.AppUtils.toSong
import app.music.notification.model.Song
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import music.player.base.data.store.BaseRepository

/**
 * The listening history (the songs played, newest first).
 */
class HistoryRepository(database: AppDatabase) : BaseRepository(database) {

    /**
     * At most 100 rows are requested; an empty history gives an empty list.
     */
    suspend fun getHistorySongs(): List<Song> = database.musicDao().getRecentHistory(100).map { it.toSong() }
}
