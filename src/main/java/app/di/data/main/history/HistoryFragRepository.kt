package app.di.data.main.history

import app.cache.entity.HistorySong
import app.di.AppUtils.toSong
import app.music.notification.model.Song
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import music.player.base.data.store.BaseRepository

/**
 * The Recent tab's songs: the listening history, newest first.
 */
class HistoryFragRepository(database: AppDatabase) : BaseRepository(database) {

    /**
     * Lists at most 100 songs.
     */
    suspend fun getRecentSongs(): List<Song> = database.musicDao().getRecentHistory(100).map { it.toSong() }

    /** Takes the song out of the history (rows are keyed by media id); the history as it is then. */
    suspend fun removeSong(song: Song): List<Song> {
        database.musicDao().deleteHistorySong(HistorySong(song.mediaId, "", "", "", "", "", 0, 0, 0, false, 0))
        // Read again after the delete, so the caller gets the list without the song.
        return getRecentSongs()
    }
}
