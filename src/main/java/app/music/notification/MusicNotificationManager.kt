/*
 * Builds and drives the media-style playback notification for a media session. At construction it
 * opens a MediaControllerCompat on the session token, registers a low-importance "music" channel
 * on Android O and later, and sets up an ExoPlayer PlayerNotificationManager. That manager reads
 * the title, text, tap target and artwork through the inner DescriptionAdapter, which takes them
 * from the controller's current metadata. The notification appears only after
 * showNotificationForPlayer attaches a player, and it goes away when hideNotification detaches it.
 * Artwork comes back at once from a one-entry cache or a placeholder, then loads on an IO
 * coroutine and is pushed back through the library's bitmap callback.
 */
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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenvaria.play.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.Util

class MusicNotificationManager(
    val context: Context,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: PlayerNotificationManager.NotificationListener,
    val newSongCallback: () -> Unit
) {
    val notificationManager: PlayerNotificationManager

    init {
        val mediaController = MediaControllerCompat(context, sessionToken)

        val descriptionAdapter = DescriptionAdapter(mediaController)

        // Channels exist only from API 26. The channel must be registered before anything is
        // posted to it, and its id must match the one given to the builder below.
        if (Util.SDK_INT >= Build.VERSION_CODES.O) {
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
        // Notification id 1 and channel "music" tie the notification to the channel created above.
        // Any other notification this app posts with id 1 would replace it.
        val notificationManager = PlayerNotificationManager.Builder(
            context,
            1,
            "music"
        ).setMediaDescriptionAdapter(descriptionAdapter)
            .setNotificationListener(notificationListener)
            .build()
        // Each setting only invalidates the notification when its value changes
        with(notificationManager) {
            setSmallIcon(R.drawable.ic_notification_music)
            val color = ContextCompat.getColor(context, R.color.primary_color)
            setColor(color)
            // Linking the session token lets the system treat this as a media notification for the
            // same session the controller reads.
            setMediaSessionToken(sessionToken)
            setUseNextActionInCompactView(true)
            setUsePreviousActionInCompactView(true)
            setUseStopAction(true)
            // Rewind and fast-forward buttons are left out, while previous and next are also
            // placed in the compact view.
            setUseRewindAction(false)
            setUseFastForwardAction(false)
        }
        this.notificationManager = notificationManager
    }

    /** Shows the playback notification for player (and keeps it in step with it). */
    fun showNotificationForPlayer(player: Player) {
        notificationManager.setPlayer(player)
    }

    fun hideNotification() {
        // Detaching the player makes PlayerNotificationManager cancel the notification. Calling
        // showNotificationForPlayer again brings it back.
        notificationManager.setPlayer(null)
    }

    /**
     * Inner so it can reach the outer context and newSongCallback. lastIconUri and lastBitmap form
     * a one-entry artwork cache written both from the notification side and from IO coroutines.
     */
    inner class DescriptionAdapter(val mediaController: MediaControllerCompat) :
        PlayerNotificationManager.MediaDescriptionAdapter {
        var lastIconUri: String? = null
        var lastBitmap: Bitmap? = null
        /**
         * Decoded once per adapter and returned whenever no artwork is ready.
         */
        val placeholderBitmap: Bitmap = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.ic_default
        )

        override fun createCurrentContentIntent(player: Player): PendingIntent? =
            mediaController.sessionActivity

        override fun getCurrentContentText(player: Player): CharSequence {
            // A missing subtitle gives an empty line rather than null.
            return mediaController.metadata.description.subtitle ?: ""
        }

        override fun getCurrentContentTitle(player: Player): CharSequence {
            // Runs on every title request, so it fires each time the notification is rebuilt,
            // which can happen several times for one track.
            newSongCallback()
            return mediaController.metadata.description.title.toString()
        }

        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? {
            val iconUri = mediaController.metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI) ?: ""
            // A cache hit needs the same non-blank icon URI and a loaded bitmap. Two rebuilds for
            // a track with icon "x" load it once. A track with no icon URI ("") misses every time
            // and starts a new load on each rebuild.
            if (lastIconUri == iconUri && lastBitmap != null && !lastIconUri.isNullOrBlank()) {
                return lastBitmap ?: placeholderBitmap
            }

            // Recorded before the load starts so that artworkFromUri can later tell whether its
            // result still belongs to the current track.
            lastIconUri = iconUri
            // A media URI starting with "http" (which covers https) or the custom flag equal to 1
            // marks the track as online. getLong yields 0 when the flag is missing.
            val isOnline = (mediaController.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) ?: "").startsWith("http")
                    || mediaController.metadata.getLong("android.media.metadata.METADATA_KEY_IS_ONLINE") == 1L
            // Offline tracks without an icon URI use the picture embedded in the file
            if (!isOnline && (mediaController.metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI) ?: "").isBlank()) {
                AppUtils.launchIo {
                    artworkFromMetadata(callback)
                }
            } else {
                AppUtils.launchIo {
                    artworkFromUri(callback)
                }
            }

            // Returned at once while the load runs. The coroutine later delivers the real picture
            // through callback, which updates the notification.
            return lastBitmap ?: placeholderBitmap
        }

        /**
         * Reads the picture embedded in the local media file. When there is none, or reading
         * fails, the placeholder is cached and posted instead.
         */
        private suspend fun artworkFromMetadata(callback: PlayerNotificationManager.BitmapCallback) {
            var bitmap: Bitmap? = null
            val mediaUri = mediaController.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) ?: ""
            val retriever = MediaMetadataRetriever()
            try {
                with(retriever) {
                    setDataSource(mediaUri)
                    val picture = embeddedPicture
                    if (picture != null) {
                        bitmap = BitmapFactory.decodeByteArray(
                            picture, 0,
                            picture.size, BitmapFactory.Options().apply {
                                // A sample size of 1 decodes at full resolution.
                                inSampleSize = 1
                            })
                    }
                }
            } catch (e: Exception) {
                bitmap = null
            }
            // Reached after success and after caught failures alike, so the retriever's native
            // resources are freed either way.
            retriever.release()
            lastBitmap = bitmap ?: placeholderBitmap
            lastBitmap?.let {
                callback.onBitmap(it)
            }
        }

        private suspend fun artworkFromUri(callback: PlayerNotificationManager.BitmapCallback) {
            val iconUri = mediaController.metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI) ?: ""
            try {
                // submit(144, 144).get() blocks this IO thread until Glide delivers a 144 by 144
                // bitmap or throws. A failure leaves nothing cached, so the next rebuild tries
                // again.
                lastBitmap = Glide.with(context)
                    .applyDefaultRequestOptions(RequestOptions())
                    .asBitmap()
                    .load(iconUri)
                    .let {
                        val future = it.submit(144, 144)
                        future.get()
                    }
            } catch (e: Exception) {
                lastBitmap = null
            }
            // A load for an earlier track that ends after a newer one started neither keeps nor
            // posts its picture.
            if (iconUri != lastIconUri) lastBitmap = null
            lastBitmap?.let {
                callback.onBitmap(it)
            }
        }
    }
}
