package com.fenvaria.play.host

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import app.music.notification.model.Song
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Android's media store as far as the app uses it: audio rows over files, their scan and their delete. */
class FakeMediaStore : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
        MatrixCursor(projection).apply {
            // Every row is returned, sorted by title; selection, arguments and the order asked for
            // are ignored.
            rows.sortedBy { it.title }.forEach { song ->
                addRow(projection!!.map { mapOf("_id" to song.id, "title" to song.title, "artist" to song.artist, "duration" to song.duration, "_data" to song.path)[it] })
            }
        }

    /** A scan: a WAV file not yet indexed gets its row (title from its name, duration from its header), as the platform's scanner does. */
    override fun call(method: String, arg: String?, extras: Bundle?) = Bundle().apply {
        val file = File(arg!!)
        if (rows.none { it.path == arg } && file.extension == "wav" && file.exists()) {
            // Reads the 44-byte WAV header; offset 28 holds the byte rate. Example: 176444 bytes
            // at 44100 bytes/s gives (176444 - 44) * 1000 / 44100 = 4000 ms.
            val header = ByteBuffer.wrap(file.readBytes(), 0, 44).order(ByteOrder.LITTLE_ENDIAN)
            val duration = (file.length() - 44) * 1000 / header.getInt(28)
            // New ids are one above the largest, and 1 when there are no rows.
            rows += Song((rows.maxOfOrNull { it.id } ?: 0) + 1, "", file.nameWithoutExtension, "<unknown>", duration, arg, "", "", false, 0)
        }
        // Returns the row's uri for an existing or new row, and an empty bundle for a file with no
        // row.
        rows.find { it.path == arg }?.let { putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, it.id)) }
    }

    /**
     * Deletes by the id at the end of the uri, returning 1 when a row went and 0 otherwise.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = if (rows.removeIf { it.id == ContentUris.parseId(uri) }) 1 else 0

    companion object {
        /**
         * Static and shared by all tests; tests clear it themselves.
         */
        val rows = mutableListOf<Song>()
    }
}

/** Robolectric's media scanner only records the paths; this one answers as the platform does, with the file's media store uri. */
@Implements(MediaScannerConnection::class)
class MediaScannerShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun scanFile(context: Context, paths: Array<String>, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
            // MediaStore.scanFile goes through the content resolver, so it reaches
            // FakeMediaStore.call when that is registered; the callback runs at once on the
            // calling thread.
            paths.forEach { callback?.onScanCompleted(it, MediaStore.scanFile(context.contentResolver, File(it))) }
        }
    }
}
