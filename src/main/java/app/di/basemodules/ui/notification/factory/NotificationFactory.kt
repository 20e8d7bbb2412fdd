package app.di.basemodules.ui.notification.factory

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.fenvaria.play.R
import com.fenvaria.play.uimodule.uimain.MainActivity

/**
 * Builds the daily new-music notifications in the "com.music.NEW_MUSIC" channel, which it makes
 * (from Android O on) when it is created; tapping one opens the top chart.
 */
class NotificationFactory(context: Context) : ContextWrapper(context) {

    /** When this notification was made. */
    val timestamp: Long = System.currentTimeMillis()

    init {
        // NotificationChannel exists only from API 26; on older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.new_music_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    /** A notification with title and body, and an action button labelled action; both open the top chart. */
    fun buildNotification(title: String, body: String, action: String): NotificationCompat.Builder {
        val intent = Intent(this, MainActivity::class.java).putExtra("extra_status", "STATUS_TOP_MUSIC")
        // Request code 0 and an equal intent on every call, so all these notifications share one
        // PendingIntent, which FLAG_UPDATE_CURRENT refreshes with the latest extras.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // setWhen uses the factory's creation time, so every notification from one factory shows
        // the same time.
        return NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_music)
            .setColor(ContextCompat.getColor(this, R.color.primary_color))
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .addAction(0, action, pendingIntent)
            .setAutoCancel(true)
            .setWhen(timestamp)
    }

    companion object {
        /**
         * A new id makes a new channel; the user's settings for the old channel do not carry over.
         */
        const val CHANNEL_ID = "com.music.NEW_MUSIC"
    }
}
