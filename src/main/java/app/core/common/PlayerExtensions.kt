package app.core.common

import android.support.v4.media.MediaMetadataCompat
import app.core.common.modules.service.player.media.tag.NowPlayingTag
import app.music.notification.model.Song
import com.google.android.exoplayer2.MediaItem
import kotlin.random.Random

/** The player's item for this song; its tag carries the song's play-queue entry. */
fun MediaMetadataCompat.toMediaItem(): MediaItem = MediaItem.Builder()
    .setMediaId(getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: "")
    .setUri(getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) ?: "")
    .setTag(NowPlayingTag(getLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID")))
    .build()

/** The song as player metadata; the play-queue entry, online flag and queue time go in custom keys. */
fun Song.toMediaMetadata(): MediaMetadataCompat = MediaMetadataCompat.Builder()
    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, artist)
    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, path)
    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, thumbnail)
    .putLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID", id)
    .putLong("android.media.metadata.METADATA_KEY_IS_ONLINE", if (isOnline) 1L else 0L)
    .putLong("android.media.metadata.METADATA_KEY_ADDED_TIME", addedTime)
    .build()

/** A random index below count other than except (0 when count is 1). */
fun Random.nextIndexExcept(count: Int, except: Int): Int {
    // An except outside 0 until count excludes nothing. count must be positive, or nextInt throws.
    if (except !in 0 until count) return nextInt(count)
    if (count == 1) return 0
    // Picks among count - 1 slots and steps over except. With count 5 and except 2 the results are
    // 0, 1, 3 and 4, all equally likely.
    val index = nextInt(count - 1)
    return if (index >= except) index + 1 else index
}
