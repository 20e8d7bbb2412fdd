package app.di.data.download.downloaded

import android.content.ContentResolver
import app.core.common.modules.repository.LocalMediaScanner
import app.music.notification.model.Song
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import music.player.base.data.store.BaseRepository

/**
 * The Downloaded list: the songs the download service saved (each has a cache_info_offline row
 * with its file, and its download row) as the media store holds them (title, duration), newest
 * first; a song the media store no longer holds is left out.
 */
class DownloadRepository(database: AppDatabase, private val contentResolver: ContentResolver) : BaseRepository(database) {

    suspend fun getDownloadedSongs(): List<Song> {
        val dao = database.musicDao()
        // Keyed by file url to match each cache row's mediaPath; when two scanned songs share a
        // url, associateBy keeps the last one.
        val stored = LocalMediaScanner.scanSongs(contentResolver, database).associateBy { it.url }
        return dao.getAllCacheInfoOffline().mapNotNull {
            val row = stored[it.mediaPath] ?: return@mapNotNull null
            val download = dao.getDownloadingByMediaId(it.mediaId)
            // With no download row, the artist falls back to the media store owner and the time is
            // 0, which sorts the song last.
            Song(0, it.mediaId, row.title, download?.artist ?: row.owner, row.duration, row.url,
                it.thumbnailPath ?: download?.thumbnail ?: "", "", false, download?.timeDownload ?: 0)
        }.sortedByDescending { it.addedTime }
    }
}
