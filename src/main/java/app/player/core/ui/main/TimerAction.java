/*
 * Invoking it shows a new AlarmDialogFragment through the main activity's support fragment manager
 * under the tag "SetAlarm", then returns Unit.
 */
package app.player.core.ui.main;

import app.module.ui.AlarmDialogFragment;

import com.fenvaria.play.uimodule.uimain.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Drawer row: the sleep timer dialog.
 */
public final class TimerAction extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity activity;

    public TimerAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // A fresh dialog on each call; the tag lets the fragment manager find the shown one by
        // name.
        new AlarmDialogFragment().show(activity.getSupportFragmentManager(), "SetAlarm");
        return Unit.INSTANCE;
    }
}
