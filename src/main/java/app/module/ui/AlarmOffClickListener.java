/*
 * Click callback that switches the sleep timer off: it stores an end time of 0, cancels the
 * scheduled alarm, posts an AlarmStateEvent(false) on the default EventBus and closes the dialog.
 */
package app.module.ui;

import android.content.Context;
import android.view.View;

import app.di.AppUtils;
import app.music.player.data.settings.SettingsRepository;
import app.event.AlarmStateEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

public final class AlarmOffClickListener extends Lambda implements Function1 {
    public final AlarmDialogFragment dialog;

    public AlarmOffClickListener(AlarmDialogFragment dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        // An end time of 0 lies in the past, so AlarmDialogFragment later shows no remaining time
        // and hides its turn-off view.
        SettingsRepository.instance.setEndTime(0L);
        Context context = this.dialog.getContext();
        // A detached fragment has no context; then only the alarm cancellation is skipped, and the
        // event and dismissal still happen.
        if (context != null) {
            AppUtils.cancelAlarm(context);
        }
        EventBus.getDefault().post(new AlarmStateEvent(false));
        this.dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
