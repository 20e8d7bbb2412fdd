/*
 * Handles alarm broadcasts in two ways: an alarm code of 5 ends a timer by clearing the stored end
 * time and posting events that turn the alarm state off and pause music, and any other code, or a
 * missing extra, posts a notification. When the stored top-song list has entries, a random song's
 * thumbnail is loaded in an IO coroutine, then a custom small and large notification that opens
 * MainActivity is built in a main coroutine. Otherwise a generic notification built from string
 * resources is posted at once. Both notification paths use id 10 and then schedule the next alarm.
 */
package com.fenvaria.play.basemodules.alarm

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.di.AppUtils
import app.music.core.data.model.song.LocalSongList
import app.music.player.data.settings.SettingsRepository
import app.di.core.prefs.SharedStore
import app.di.basemodules.ui.notification.factory.NotificationFactory
import app.event.AlarmStateEvent
import app.core.common.modules.service.player.event.PauseMusicByAlarmEvent
import app.music.player.image.ImageLoader
import com.fenvaria.play.R
import com.fenvaria.play.uimodule.uimain.MainActivity
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus

class AlarmReceiver : BroadcastReceiver() {

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context?, intent: Intent?) {
        // With a null context nothing is done, since every branch below needs it.
        context ?: return
        // A null intent gives a null code and a missing extra gives -1, and both fall to the music
        // branch.
        val alarmCode = intent?.getIntExtra("EXTRA_ALARM", -1)
        handleAlarmLogic(context, alarmCode)
    }

    private fun handleAlarmLogic(context: Context, alarmCode: Int?) = when (alarmCode) {
        5 -> handleAlarmTimer()
        else -> handleAlarmMusic(context)
    }

    private fun handleAlarmTimer() {
        // The end time is reset to 0 before either event is posted.
        SettingsRepository.instance.endTime = 0L
        EventBus.getDefault().post(AlarmStateEvent(false))
        EventBus.getDefault().post(PauseMusicByAlarmEvent())
    }

    private fun handleAlarmMusic(context: Context) {
        // A missing stored list becomes an empty list, which leads to the generic notification
        // branch.
        var topSongs =
            SharedStore.instance.get(
                "KEY_MUSIC_TOP",
                LocalSongList::class.java, null
            ) ?: listOf()
        val song = if (topSongs.isNotEmpty() ) {
            // The list is non-empty here, so nextInt(size) picks an index in 0 until size, for
            // example 0, 1 or 2 for three songs.
            topSongs.getOrNull(Random.nextInt(topSongs.size))
        } else {
            null
        }
        if (song != null) {
            // The thumbnail is fetched in the IO coroutine, and the notification work runs in a
            // main coroutine launched only after the thumbnail is ready.
            AppUtils.launchIo {
                // If the song's thumbnail loads as null, the bundled app icon is decoded instead,
                // so both layouts always get a bitmap.
                val thumbnail =
                    ImageLoader.getBitmapBlockCaller(context, song.thumbnailUrl)
                        ?: BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.icon_app_notifi
                        )

                AppUtils.launchMain {
                    val notificationFactory = NotificationFactory(context)
                    val owner = song.owner
                    val title = song.title
                    val smallContentView =
                        RemoteViews(notificationFactory.packageName, R.layout.notification_small)
                    smallContentView.setImageViewBitmap(R.id.ivIcon, thumbnail)
                    smallContentView.setImageViewResource(R.id.ivNew, R.drawable.icon_resource_new)
                    // The title slot shows the item's title and the body slot shows its owner,
                    // matching the content title and text below.
                    smallContentView.setTextViewText(R.id.tvTitle, title)
                    smallContentView.setTextViewText(R.id.tvBody, owner)
                    // The large layout gets the same icon, badge, title and owner as the small
                    // one.
                    val bigContentView =
                        RemoteViews(notificationFactory.packageName, R.layout.notification_large)
                    bigContentView.setImageViewBitmap(R.id.ivIcon, thumbnail)
                    bigContentView.setImageViewResource(R.id.ivNew, R.drawable.icon_resource_new)
                    bigContentView.setTextViewText(R.id.tvTitle, title)
                    bigContentView.setTextViewText(R.id.tvBody, owner)

                    // setGroupSummary together with setGroup marks this notification as the
                    // summary of its group.
                    val builder =
                        NotificationCompat.Builder(notificationFactory.applicationContext, NotificationFactory.CHANNEL_ID)
                            .setContentText(owner)
                            .setColor(
                                ContextCompat.getColor(
                                    notificationFactory,
                                    R.color.primary_color
                                )
                            )
                            .setSmallIcon(R.drawable.ic_notification_music)
                            .setContentTitle(title)
                            .setCustomContentView(smallContentView)
                            .setCustomBigContentView(bigContentView)
                            .setAutoCancel(true)
                            .setWhen(notificationFactory.timestamp)
                            .setGroupSummary(true)
                            .setGroup("New music")

                    val intent = Intent(notificationFactory, MainActivity::class.java)
                    intent.putExtra(
                        "extra_status",
                        "STATUS_TOP_MUSIC"
                    )
                    // A random request code makes this PendingIntent unlikely to match an earlier
                    // one. FLAG_UPDATE_CURRENT refreshes the extras if one does match, and
                    // FLAG_IMMUTABLE keeps the intent from being changed by the receiving side.
                    val pendingIntent = PendingIntent.getActivity(
                        notificationFactory,
                        Random.nextInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    builder.setContentIntent(pendingIntent)
                    // Id 10 is also used by the generic branch, so a new notification from either
                    // branch replaces the previous one.
                    NotificationManagerCompat.from(context)
                        .notify(10, builder.build())
                    // The next alarm is scheduled only after the notification is posted, so it
                    // waits for the thumbnail load to finish.
                    AppUtils.scheduleNextAlarm(context)
                }
            }
        } else {
            val notificationFactory = NotificationFactory(context)
            val title = context.getString(R.string.title_auto_notification)
            val body = context.getString(R.string.body_auto_notification)
            val action = context.getString(R.string.text_letgo)
            // The generic notification needs no image load, so it is built and posted right away
            // in onReceive without launching a coroutine.
            val builder = notificationFactory.buildNotification(title, body, action)
            NotificationManagerCompat.from(context).notify(10, builder.build())
            AppUtils.scheduleNextAlarm(context)
        }
    }
}
