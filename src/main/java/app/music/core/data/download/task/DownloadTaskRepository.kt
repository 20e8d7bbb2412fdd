package app.music.core.data.download.task

import app.cache.entity.DownloadingItem
import app.music.player.data.download.manager.model.DownloadStatus
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import music.player.base.data.store.BaseRepository

/**
 * The Downloading list: the download rows not yet completed, oldest first.
 */
class DownloadTaskRepository(database: AppDatabase) : BaseRepository(database) {

    /**
     * COMPLETED goes through DownloadStatusConverter, so it is matched against the stored name.
     */
    suspend fun getDownloadingTasks(): List<DownloadingItem> =
        database.musicDao().getDownloadingNotInStatus(DownloadStatus.COMPLETED)
}
