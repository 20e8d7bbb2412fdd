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
        context ?: return
        // A missing intent or extra yields -1 (or null), which falls through to the music branch.
        val alarmItem = intent?.getIntExtra("EXTRA_ALARM", -1)
        val TAG = "AlarmReceiverDev $alarmItem"
        // caller frame for debug logging
        val caller = Throwable().stackTrace[1]
        handleAlarmLogic(context, alarmItem)
    }

    /**
     * Only the value 5 means a timer alarm; any other value, including -1 and null, shows a music
     * notification.
     */
    private fun handleAlarmLogic(context: Context, item: Int?) = when (item) {
        5 -> handleAlarmTimer()
        else -> handleAlarmMusic(context)
    }

    private fun handleAlarmTimer() {
        // Clearing the saved alarm time before posting events means listeners see the timer
        // already reset.
        SettingsRepository.instance.endTime = 0L
        EventBus.getDefault().post(AlarmStateEvent(false))
        EventBus.getDefault().post(PauseMusicByAlarmEvent())
    }

    private fun handleAlarmMusic(context: Context) {
        var musicsSavedOnAppMem =
            SharedStore.instance.get(
                "KEY_MUSIC_TOP",
                LocalSongList::class.java, null
            ) ?: listOf()
        // The random pick is taken only from a non-empty list, and an empty or absent list takes
        // the default notification path.
        val itemMusicFavorite = if (musicsSavedOnAppMem.isNotEmpty() ) {
            musicsSavedOnAppMem.getOrNull(Random.nextInt(musicsSavedOnAppMem.size))
        } else {
            null
        }
        if (itemMusicFavorite != null) {
            // The bitmap load runs off the main thread, and the notification is then built on the
            // main thread.
            AppUtils.launchIo {
                val statusMusic =
                    ImageLoader.getBitmapBlockCaller(context, itemMusicFavorite.thumbnailUrl)
                        ?: BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.icon_app_notifi
                        )

                AppUtils.launchMain {
                    val notiFactory = NotificationFactory(context)
                    val rawTitleMusic = itemMusicFavorite.owner
                    val rawArtist = itemMusicFavorite.title
                    val remoteViewsAlarmItem =
                        RemoteViews(notiFactory.packageName, R.layout.notification_small)
                    remoteViewsAlarmItem.setImageViewBitmap(R.id.ivIcon, statusMusic)
                    remoteViewsAlarmItem.setImageViewResource(R.id.ivNew, R.drawable.icon_resource_new)
                    // The artist slot shows the item's title and the body slot shows its body,
                    // matching the content title and text below.
                    remoteViewsAlarmItem.setTextViewText(R.id.tvTitle, rawArtist)
                    remoteViewsAlarmItem.setTextViewText(R.id.tvBody, rawTitleMusic)
                    val bigContentView =
                        RemoteViews(notiFactory.packageName, R.layout.notification_large)
                    bigContentView.setImageViewBitmap(R.id.ivIcon, statusMusic)
                    bigContentView.setImageViewResource(R.id.ivNew, R.drawable.icon_resource_new)
                    bigContentView.setTextViewText(R.id.tvTitle, rawArtist)
                    bigContentView.setTextViewText(R.id.tvBody, rawTitleMusic)

                    val notificationFactory =
                        NotificationCompat.Builder(notiFactory.applicationContext, "com.music.NEW_MUSIC")
                            .setContentText(rawTitleMusic)
                            .setColor(
                                ContextCompat.getColor(
                                    notiFactory,
                                    R.color.primary_color
                                )
                            )
                            .setSmallIcon(R.drawable.ic_notification_music)
                            .setContentTitle(rawArtist)
                            .setCustomContentView(remoteViewsAlarmItem)
                            .setCustomBigContentView(bigContentView)
                            .setAutoCancel(true)
                            .setWhen(notiFactory.timestamp)
                            .setGroupSummary(true)
                            .setGroup("New music")

                    val intent = Intent(notiFactory, MainActivity::class.java)
                    intent.putExtra(
                        "extra_status",
                        "STATUS_TOP_MUSIC"
                    )
                    // A random request code keeps each pending intent distinct, so
                    // FLAG_UPDATE_CURRENT does not overwrite another's extras.
                    val pendingIntent = PendingIntent.getActivity(
                        notiFactory,
                        Random.nextInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    notificationFactory.setContentIntent(pendingIntent)
                    // Both branches post with id 10, so a new alarm notification replaces the
                    // previous one.
                    NotificationManagerCompat.from(context)
                        .notify(10, notificationFactory.build())
                    // The next alarm is scheduled only after the notification is posted, and it is
                    // skipped if the image load or the build throws.
                    AppUtils.scheduleNextAlarm(context)
                }
            }
        } else {
            val notiFactory = NotificationFactory(context)
            val title = context.getString(R.string.title_auto_notification)
            val body = context.getString(R.string.body_auto_notification)
            val actionNoti = context.getString(R.string.text_letgo)
            val notiInstance = notiFactory.buildNotification(title, body, actionNoti)
            NotificationManagerCompat.from(context).notify(10, notiInstance.build())
            AppUtils.scheduleNextAlarm(context)
        }
    }
}
