package app.di.data.download.downloaded

import android.content.ContentResolver
import app.music.notification.model.Song
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import java.io.File
import music.player.base.data.store.AppDatabaseViewModel

/**
 * The Downloaded list: the songs the download service saved (each has a cache_info_offline row
 * with its file, and its download row), newest first; a song whose file is gone is left out.
 */
class DownloadRepository(database: AppDatabase, private val contentResolver: ContentResolver) : AppDatabaseViewModel(database) {

    suspend fun getDownloadedSongs(): List<Song> {
        val dao = database.musicDao()
        return dao.getAllCacheInfoOffline().filter { File(it.mediaPath ?: "").exists() }.map {
            val download = dao.getDownloadingByMediaId(it.mediaId)
            Song(0, it.mediaId, File(it.mediaPath).nameWithoutExtension, download?.artist ?: "", 0, it.mediaPath,
                it.thumbnailPath ?: download?.thumbnail ?: "", "", false, download?.timeDownload ?: 0)
        }.sortedByDescending { it.addedTime }
    }
}
