/*
 * Lists the device's music files through MediaStore, then gives each one the thumbnail of any
 * downloaded-file row that has the same path.
 */
package app.core.common.modules.repository

import android.content.ContentResolver
import android.provider.MediaStore
import app.player.core.data.local.model.LocalSongItem
import com.fenvaria.play.basemodules.appdatabase.AppDatabase

/** The device's own music, read from MediaStore. */
object LocalMediaScanner {

    /**
     * The device's music files (id = MediaStore id, url = file path), with the thumbnail kept for
     * a downloaded file.
     */
    @JvmStatic
    suspend fun scanSongs(contentResolver: ContentResolver, database: AppDatabase): List<LocalSongItem> {
        // The cursor is read by column position below, so this order must match the indexes 0 to
        // 4.
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATA
        )
        val songs = mutableListOf<LocalSongItem>()
        // Only rows marked as music, sorted by title; a null cursor leaves the list empty, and
        // missing text columns become empty strings.
        contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
            MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE + " ASC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                songs.add(LocalSongItem(id = cursor.getLong(0).toString(), title = cursor.getString(1) ?: "",
                    owner = cursor.getString(2) ?: "", duration = cursor.getLong(3), url = cursor.getString(4) ?: ""))
            }
        }
        val dao = database.musicDao()
        // One database lookup per song, one after another; a path with no downloaded-file row gets
        // an empty thumbnail.
        return songs.map { it.copy(thumbnailUrl = dao.getCacheInfoByMediaPath(it.url)?.thumbnailPath ?: "") }
    }
}
