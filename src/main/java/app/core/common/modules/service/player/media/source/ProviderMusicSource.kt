package app.core.common.modules.service.player.media.source

import android.support.v4.media.MediaMetadataCompat
import app.cache.entity.CachedSongOnline
import app.cache.entity.NowPlaying
import app.core.common.toMediaMetadata
import app.di.AppUtils
import app.di.AppUtils.toSongItem
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import kotlinx.coroutines.runBlocking

/**
 * The play queue as the service plays it: the now_playing rows in queue order, as player
 * metadata, with the song playing now, downloaded copies and cached stream urls.
 */
class ProviderMusicSource private constructor() {

    /** Replaced as a whole on each load, so a list handed out keeps its items. */
    @Volatile
    var metadataList: MutableList<MediaMetadataCompat> = mutableListOf()
        /**
         * Only load assigns it, and it always assigns a whole new list.
         */
        private set

    @Volatile
    var currentMetadata: MediaMetadataCompat? = null
        /**
         * Set through updateCurrent only; null until a song is playing.
         */
        private set

    private var isReady = false
    private val readyActions = mutableListOf<() -> Unit>()

    /** Reads the queue from the database; the actions waiting for the first load run after it. */
    suspend fun load() {
        val songs = AppDatabase.getInstance().musicDao().getAllNowPlaying()
        // A new list is assigned instead of changing the old one, so a reader holding the previous
        // list is not affected by this load.
        metadataList = songs.mapTo(mutableListOf()) { it.toMetadata() }
        // isReady is set and the waiting actions are taken under one lock. A concurrent whenReady
        // therefore either gets queued here or sees isReady true, and no action is lost.
        val waiting = synchronized(readyActions) {
            isReady = true
            readyActions.toList().also { readyActions.clear() }
        }
        // Runs outside the lock, on this thread, so other callers of whenReady are not blocked
        // while these actions run.
        waiting.forEach { it() }
    }

    /** Reads the queue again before returning. */
    fun refresh() = runBlocking { load() }

    /** Reads the queue again, then runs onReady on the main thread. */
    fun prepareData(onReady: () -> Unit) {
        // Loads the queue first, so onReady always sees the list this load produced.
        AppUtils.launchMain {
            load()
            onReady()
        }
    }

    /** Runs action now if the queue has been read once, else after the first read. */
    fun whenReady(action: () -> Unit) {
        // Uses the same lock as load. If the queue has not been read yet, the action waits;
        // otherwise it runs at once on this thread.
        val readyNow = synchronized(readyActions) {
            if (!isReady) readyActions.add(action)
            isReady
        }
        if (readyNow) action()
    }

    /**
     * Null clears the current song, which makes getCurrentSong return null.
     */
    fun updateCurrent(metadata: MediaMetadataCompat?, position: Long) {
        currentMetadata = metadata
    }

    /**
     * Counts a song as online when its uri starts with http or its online flag is 1.
     */
    fun getCurrentSong(): CurrentSong? = currentMetadata?.let {
        CurrentSong(
            it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: "",
            (it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) ?: "").startsWith("http") ||
                    it.getLong("android.media.metadata.METADATA_KEY_IS_ONLINE") == 1L,
            it.getLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID")
        )
    }

    /** Where a downloaded copy of the song is, if it was downloaded. */
    suspend fun getDownloadedSong(mediaId: String): DownloadedSong? =
        AppDatabase.getInstance().musicDao().getCacheInfoByMediaId(mediaId)?.let {
            DownloadedSong(it.mediaPath, it.thumbnailPath)
        }

    /**
     * Null when no url was kept. Expiry is not checked here, so callers use isExpired.
     */
    suspend fun getStreamUrl(mediaId: String): StreamUrl? =
        AppDatabase.getInstance().musicDao().getCachedSongOnline(mediaId)?.let { StreamUrl(it) }

    suspend fun saveStreamUrl(mediaId: String, url: String, expiredTime: Long) =
        AppDatabase.getInstance().musicDao().insertCachedSongOnline(CachedSongOnline(mediaId, url, expiredTime))

    /** The same song playing from another source (and thumbnail, when one is given). */
    fun replaceSource(metadata: MediaMetadataCompat, source: String, thumbnail: String? = null): MediaMetadataCompat =
        MediaMetadataCompat.Builder(metadata)
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, source)
            .putLong("android.media.metadata.METADATA_KEY_IS_ONLINE", if (source.startsWith("http")) 1L else 0L)
            .apply { if (thumbnail != null) putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, thumbnail) }
            .build()

    /**
     * Builds on the queue row's song metadata and adds its expiry time under a custom key.
     */
    private fun NowPlaying.toMetadata(): MediaMetadataCompat =
        MediaMetadataCompat.Builder(toSongItem().toMediaMetadata())
            .putLong("android.media.metadata.METADATA_KEY_EXPIRED_TIME", expiredTime)
            .build()

    /** The song playing now: its media id, whether it plays online, its play-queue entry. */
    class CurrentSong(@JvmField val id: String, @JvmField val isOnline: Boolean, @JvmField val nowPlayingId: Long)

    class DownloadedSong(@JvmField val filePath: String?, @JvmField val thumbnailPath: String?)

    /** A stream url kept for a song, with its expiry. */
    class StreamUrl(private val cached: CachedSongOnline) {
        val url: String get() = cached.source
        val expiredTime: Long get() = cached.expiredTime
        fun isExpired() = cached.isExpired()
    }

    companion object {
        /**
         * One queue holder for the whole process.
         */
        private val instance = ProviderMusicSource()

        @JvmStatic
        fun getInstance() = instance
    }
}
