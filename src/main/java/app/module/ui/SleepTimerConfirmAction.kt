/*
 * Handles the confirm tap of the sleep-timer dialog by reading hours and minutes from its pickers.
 * A positive total stores the end time in settings, posts an alarm-on event and schedules a
 * broadcast to AlarmReceiver that many minutes ahead. A zero total clears the end time, posts an
 * alarm-off event and cancels through AppUtils.cancelAlarm. The dialog is dismissed in both cases.
 */
package app.module.ui

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.app.AlarmManagerCompat
import app.music.player.data.settings.SettingsRepository
import app.di.AppUtils
import app.event.AlarmStateEvent
import com.fenvaria.play.basemodules.alarm.AlarmReceiver
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class SleepTimerConfirmAction(private val dialog: AlarmDialogFragment) : Function1<View, Unit> {

    private fun startAlarmStopMusic(ctx: Context, calendar: Calendar) {
        val triggerAtMillis = calendar.timeInMillis

        val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(ctx, AlarmReceiver::class.java)
        // Used both as the request code and as the extra that identifies the stop-music alarm
        val alarmCode = 5
        intent.putExtra("EXTRA_ALARM", alarmCode)
        val pendingIntent = PendingIntent.getBroadcast(
            ctx,
            alarmCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // An alarm clock is exact; because the same request code and FLAG_UPDATE_CURRENT are used,
        // confirming again replaces the earlier alarm rather than adding a second one.
        AlarmManagerCompat.setAlarmClock(alarmManager, triggerAtMillis, pendingIntent, pendingIntent)

        AppUtils.printAlarmTime(calendar, "yyyy-MM-dd HH:mm:ss")
    }


    override fun invoke(view: View) {
        val hour = dialog.binding.numberPickerHour.value
        val minute = dialog.binding.numberMinute.value

        // For example, 1 hour and 30 minutes gives 90, so the alarm fires 90 minutes from now.
        val delayMinutes = hour * 60 + minute

        if (delayMinutes > 0) {

            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MINUTE, delayMinutes)

            SettingsRepository.instance.endTime = calendar.timeInMillis
            EventBus.getDefault().post(AlarmStateEvent(true))

            // With a detached dialog the context is null and no alarm is set, though the end time
            // and event are already recorded.
            dialog.context?.let { startAlarmStopMusic(it, calendar) }

        } else {
            SettingsRepository.instance.endTime = 0
            EventBus.getDefault().post(AlarmStateEvent(false))

            dialog.context?.let { AppUtils.cancelAlarm(it) }
        }
        // dismissAllowingStateLoss lets this run even after the activity has saved its state.
        dialog.dismissAllowingStateLoss()

    }
}
