package music.player.base.data.store

import app.cache.entity.Playlist
import app.di.AppUtils
import app.music.notification.model.Song
import com.fenvaria.play.basemodules.appdatabase.AppDatabase

/**
 * The repository a player view model works through: the app database (also read as
 * musicDatabase) and the queue and playlist writes the view models share.
 */
open class BaseRepository(@JvmField val database: AppDatabase) {

    /**
     * The same instance as database, under the name some view models use.
     */
    @JvmField
    val musicDatabase: AppDatabase = database

    /** Appends the songs to the play queue, in order. */
    suspend fun addSongs(songs: List<Song>) {
        // false appends an entry. MusicDaoTest shows that true plays a queued entry instead of
        // adding one.
        songs.forEach { database.insertNowPlaying(AppUtils.toNowPlaying(it), false) }
    }

    /** Stores a new playlist and returns its id. */
    suspend fun createPlaylist(playlist: Playlist): Int = database.musicDao().insertPlaylist(playlist).toInt()
}
