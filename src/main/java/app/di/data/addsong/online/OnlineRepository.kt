package app.di.data.addsong.online

import com.fenvaria.play.basemodules.appdatabase.AppDatabase

/**
 * Tells the online search (songs to add to a playlist) which results must be streamed.
 */
class OnlineRepository(private val database: AppDatabase) {

    /** True unless the song has been downloaded, in which case it plays from its file. */
    suspend fun isAvailable(mediaId: String, sourceId: String): Boolean =
        database.musicDao().getCacheInfoByMediaId(mediaId) == null
}
