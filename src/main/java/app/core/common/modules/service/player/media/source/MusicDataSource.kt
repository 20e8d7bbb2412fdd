package app.core.common.modules.service.player.media.source

import android.support.v4.media.MediaMetadataCompat
import app.player.core.data.local.model.LocalSongItem

/**
 * The songs in the play queue by media id, as the autoplay step checks a candidate against them;
 * read from ProviderMusicSource's queue.
 */
class MusicDataSource private constructor() {

    /**
     * Rebuilt from the current queue on every read; metadata fields that are null become empty
     * strings.
     */
    val songs: List<LocalSongItem>
        get() = ProviderMusicSource.getInstance().metadataList.map {
            LocalSongItem(
                id = it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: "",
                title = it.getString(MediaMetadataCompat.METADATA_KEY_TITLE) ?: "",
                owner = it.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) ?: "",
                thumbnailUrl = it.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI) ?: "",
                duration = it.getLong(MediaMetadataCompat.METADATA_KEY_DURATION),
                url = it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) ?: ""
            )
        }

    /** Reads the queue from the database again. */
    suspend fun reload() = ProviderMusicSource.getInstance().load()

    companion object {
        // One shared instance, and it holds no state of its own.
        private val instance = MusicDataSource()

        @JvmStatic
        fun getInstance() = instance
    }
}
