package app.music.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat

import androidx.core.content.ContextCompat

import app.di.AppUtils
import com.fenvaria.play.R

import b.d.a.c
import b.d.a.r.f_2
import b.d.a.t.e_2
import b.f.b.b.l1
import b.f.b.b.n0
import b.f.b.b.p2.j_2
import b.f.b.b.r2.g0

class MusicNotificationManager(
    val context: Context,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: j_2.f_2,
    val newSongCallback: () -> Unit
) {
    val notificationManager: j_2

    init {
        val mediaController = MediaControllerCompat(context, sessionToken)

        val descriptionAdapter = DescriptionAdapter(mediaController)

        // Channels exist only from Android O. The channel id must match the "music" id passed to
        // the notification manager below.
        if (g0.a_4 >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.createNotificationChannel(
                NotificationChannel(
                    /* id = */ "music",
                    /* name = */ context.getString(R.string.notification_channel_name),
                    /* importance = */ NotificationManager.IMPORTANCE_LOW
                ).apply {
                    description = context.getString(R.string.notification_channel_description)
                }
            )
        }
        val notificationManager = j_2(
            context,
            "music",
            1,
            descriptionAdapter,
            notificationListener
        )
        // Each setting only invalidates the notification when its value changes
        with(notificationManager) {
            if (G != R.drawable.ic_notification_music) {
                G = R.drawable.ic_notification_music
                b()
            }
            val color = ContextCompat.getColor(context, R.color.primary_color)
            if (F != color) {
                F = color
                b()
            }
            if (!g0.a(w, sessionToken)) {
                w = sessionToken
                b()
            }
            if (!A) {
                A = true
                b()
            }
            if (!z) {
                z = true
                b()
            }
            if (!C) {
                C = true
                b()
            }
            n0(0, 0).let {
                if (t !== it) {
                    t = it
                    b()
                }
            }
        }
        this.notificationManager = notificationManager
    }

    inner class DescriptionAdapter(val mediaController: MediaControllerCompat) :
        j_2.d {
        var lastIconUri: String? = null
        var lastBitmap: Bitmap? = null
        /**
         * Decoded once per adapter and returned whenever no artwork has been loaded yet.
         */
        val placeholderBitmap: Bitmap = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.ic_default
        )

        override fun a(player: l1): PendingIntent? =
            mediaController.sessionActivity

        override fun d(player: l1): CharSequence {
            return mediaController.metadata.description.subtitle.toString()
        }

        override fun b(player: l1): CharSequence {
            // Runs newSongCallback whenever the title is requested; nothing here checks whether
            // the track actually changed.
            newSongCallback()
            return mediaController.metadata.description.title.toString()
        }

        override fun c(
            player: l1,
            callback: j_2.b_2
        ): Bitmap? {
            // A missing icon URI is treated as an empty string.
            val iconUri = mediaController.metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI) ?: ""
            // Reuses the bitmap only for the same non-blank URI. A blank URI, as for an offline
            // track with embedded art, is loaded again on every call.
            if (lastIconUri == iconUri && lastBitmap != null && !lastIconUri.isNullOrBlank()) {
                return lastBitmap ?: placeholderBitmap
            }

            // The URI is recorded before the load finishes, while lastBitmap still holds the
            // previous track's picture, so the return below shows that picture until the
            // background load posts the new one.
            lastIconUri = iconUri
            // A track is online when its media URI starts with "http", which also matches https,
            // or when the IS_ONLINE flag is 1. getLong yields 0 when the key is absent.
            val isOnline = (mediaController.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) ?: "").startsWith("http")
                    || mediaController.metadata.getLong("android.media.metadata.METADATA_KEY_IS_ONLINE") == 1L
            // Offline tracks without an icon URI use the picture embedded in the file
            if (!isOnline && (mediaController.metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI) ?: "").isBlank()) {
                AppUtils.launchInBackground {
                    artworkFromMetadata(callback)
                }
            } else {
                AppUtils.launchInBackground {
                    artworkFromUri(callback)
                }
            }

            return lastBitmap ?: placeholderBitmap
        }

        private suspend fun artworkFromMetadata(callback: j_2.b_2) {
            var bitmap: Bitmap? = null
            val mediaUri = mediaController.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) ?: ""
            try {
                with(MediaMetadataRetriever()) {
                    setDataSource(mediaUri)
                    val picture = embeddedPicture
                    if (picture != null) {
                        bitmap = BitmapFactory.decodeByteArray(
                            picture, 0,
                            picture.size, BitmapFactory.Options().apply {
                                // A sample size of 1 decodes the embedded picture at full
                                // resolution.
                                inSampleSize = 1
                            })
                    }
                }
            } catch (e: Exception) {
                bitmap = null
            }
            // A missing picture or a decode failure falls back to the placeholder, so a bitmap is
            // always posted.
            lastBitmap = bitmap ?: placeholderBitmap
            lastBitmap?.let {
                callback.`this$0`.g.obtainMessage(1, callback.a, -1, it).sendToTarget()
            }
        }

        private suspend fun artworkFromUri(callback: j_2.b_2) {
            val iconUri = mediaController.metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI) ?: ""
            try {
                lastBitmap = c.d(context)
                    .d(b_2.a)
                    .h()
                    .R(iconUri)
                    .let {
                        // Requests a 144x144 bitmap; get() blocks this background thread until
                        // loading finishes or throws.
                        val future = f_2<Bitmap>(144, 144)
                        it.M(future, future, it, e_2.b_4)
                        future.get()
                    }
            } catch (e: Exception) {
                // On failure nothing is posted and lastBitmap stays null, so the next call with
                // the same URI loads again.
                lastBitmap = null
            }
            lastBitmap?.let {
                callback.`this$0`.g.obtainMessage(1, callback.a, -1, it).sendToTarget()
            }
        }
    }
}
