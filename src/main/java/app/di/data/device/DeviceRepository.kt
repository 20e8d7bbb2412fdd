package app.di.data.device

import android.content.ContentResolver
import app.core.common.modules.repository.LocalMediaScanner
import app.di.AppUtils.toSong
import app.music.notification.model.Song
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import music.player.base.data.store.BaseRepository

/**
 * The Songs screen's repository: the device's own music.
 */
class DeviceRepository(private val contentResolver: ContentResolver, database: AppDatabase) : BaseRepository(database) {

    /**
     * This class keeps no copy of its own; each call runs the scan again.
     */
    suspend fun getDeviceSongs(): List<Song> = LocalMediaScanner.scanSongs(contentResolver, database).map { it.toSong() }
}
