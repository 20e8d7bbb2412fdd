/*
 * Records the given track as a history row in the app database. update reads each field from the
 * metadata, turning missing strings into empty strings and missing longs into 0. It marks the
 * track online by the same rule the notification uses, stamps it with the current wall-clock time
 * and inserts it through the music DAO. Because update is a suspend function, it must be called
 * from a coroutine.
 */
package app.music.notification

import android.support.v4.media.MediaMetadataCompat

import app.cache.entity.HistorySong

import com.fenvaria.play.basemodules.appdatabase.AppDatabase

class SongUpdateTask(
    private val mediaMetadata: MediaMetadataCompat
) {

    suspend fun update() {
        val musicDao = AppDatabase.getInstance().musicDao()
        val mediaId = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""
        val title = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE) ?: ""
        val displaySubtitle = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE) ?: ""
        val duration = mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        // Read from a custom metadata key, so it is 0 when the track's metadata does not carry it.
        val timeTick = mediaMetadata.getLong("android.media.metadata.METADATA_KEY_EXPIRED_TIME")
        val artist = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) ?: ""
        val iconUri = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI) ?: ""
        val mediaUri = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) ?: ""
        val isOnline = (mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) ?: "").startsWith("http")
                || mediaMetadata.getLong("android.media.metadata.METADATA_KEY_IS_ONLINE") == 1L
        // Milliseconds since the epoch, taken when update runs rather than when the track started.
        val insertedAt = System.currentTimeMillis()

        musicDao.insertHistorySong(
            HistorySong(
                mediaId = mediaId,
                title = title,
                subtitle = displaySubtitle,
                artist = artist,
                mediaUri = mediaUri,
                iconUri = iconUri,
                duration = duration,
                expiredTime = timeTick,
                insertedAt = insertedAt,
                isOnline = isOnline,
                frequency = -1
            )
        )
    }
}
