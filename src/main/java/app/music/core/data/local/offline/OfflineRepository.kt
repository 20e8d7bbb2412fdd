/*
 * Gets device songs by scanning through the content resolver and the app database with
 * LocalMediaScanner, then turning each result into a Song.
 */
package app.music.core.data.local.offline

import android.content.ContentResolver
import app.core.common.modules.repository.LocalMediaScanner
import app.di.AppUtils.toSong
import app.music.notification.model.Song
import com.fenvaria.play.basemodules.appdatabase.AppDatabase

/**
 * The device songs offered for adding to a playlist.
 */
class OfflineRepository(private val database: AppDatabase, private val contentResolver: ContentResolver) {

    /**
     * Keeps the scanner's order. A suspend function, so callers run it from a coroutine.
     */
    suspend fun getDeviceSongs(): List<Song> = LocalMediaScanner.scanSongs(contentResolver, database).map { it.toSong() }
}
