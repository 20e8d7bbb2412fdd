package app.di.data.main.devicelist

import android.content.ContentResolver
import app.core.common.modules.repository.LocalMediaScanner
import app.di.AppUtils.toSong
import app.music.notification.model.Song
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import music.player.base.data.store.BaseRepository

/**
 * The Device tab's repository: the device's own music.
 */
class LocalMusicRepository(private val contentResolver: ContentResolver, database: AppDatabase) : BaseRepository(database) {

    /**
     * Holds no result itself; every call scans again through LocalMediaScanner.
     */
    suspend fun getDeviceSongs(): List<Song> = LocalMediaScanner.scanSongs(contentResolver, database).map { it.toSong() }
}
