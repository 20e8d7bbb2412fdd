/*
 * Exercises the app's alarms: the daily notification set up by AppUtils.setupDailyNotification and
 * fired through the shadow AlarmManager, and the sleep timer set and turned off from
 * AlarmDialogFragment's buttons. The first test saves a two-song top list that the notification
 * title must come from, and uses waitFor because the notification is posted after the alarm fires.
 * The second test shows two separate dialogs, one per tag, so setting and turning off each start
 * from a fresh fragment.
 */
package com.fenvaria.play.basemodules.alarm

import com.fenvaria.play.host.waitFor

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.di.AppUtils
import app.di.core.prefs.SharedStore
import app.module.ui.AlarmDialogFragment
import app.music.core.data.model.song.LocalSongList
import app.music.player.data.settings.SettingsRepository
import app.player.core.data.local.model.LocalSongItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AlarmReceiverTest {

    @Test
    fun dailyAlarmPostsASongOfTheSavedTopTenAndIsScheduledAgain() {
        val app = RuntimeEnvironment.getApplication()
        val top = LocalSongList().apply {
            add(LocalSongItem("t1", "First hit", "Singer A"))
            add(LocalSongItem("t2", "Second hit", "Singer B"))
        }
        // Saved before the alarm is set up and fired, so the fired alarm has songs to choose from.
        SharedStore.instance.put("KEY_MUSIC_TOP", top)
        // At start the app sets up the daily notification (the config's hour, 20 h).
        AppUtils.setupDailyNotification(Robolectric.buildActivity(Activity::class.java).get())
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val daily = alarms.peekNextScheduledAlarm()!!
        // Reads the trigger time as a local hour of the day, which must be 20.
        assertEquals(20, Calendar.getInstance().apply { timeInMillis = daily.triggerAtTime }.get(Calendar.HOUR_OF_DAY))

        alarms.fireAlarm(daily)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // waitFor repeats the check until a notification with id 10 has been posted.
        waitFor("daily notification") { notifications.getNotification(10) != null }
        val posted = notifications.getNotification(10)!!
        // Either saved title passes, so the test does not depend on which song is picked.
        assertTrue(posted.extras.getString(Notification.EXTRA_TITLE) in top.map { it.title })
        assertEquals("com.music.NEW_MUSIC", posted.channelId)
        // peekNextScheduledAlarm gives the earliest pending alarm; after the fire, a pending alarm
        // with the same trigger time is expected.
        assertEquals(daily.triggerAtTime, alarms.peekNextScheduledAlarm()!!.triggerAtTime)
    }

    @Test
    fun turningTheSleepTimerOffCancelsItsAlarm() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
        // (past the click guard's first 600 ms after boot)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AlarmDialogFragment().show(activity.supportFragmentManager, "set")
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("set") as AlarmDialogFragment).binding.tvSave.performClick()
        // The fragment is found by its tag and clicked through its binding; Save must leave
        // exactly one scheduled alarm.
        assertEquals(1, alarms.scheduledAlarms.size)

        AlarmDialogFragment().show(activity.supportFragmentManager, "off")
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("off") as AlarmDialogFragment).binding.tvTurnOff.performClick()
        // Turn off on a second dialog removes that alarm and sets endTime in the shared
        // SettingsRepository back to 0.
        assertEquals(0, alarms.scheduledAlarms.size)
        assertEquals(0L, SettingsRepository.instance.endTime)
    }
}
