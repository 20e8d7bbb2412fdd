/*
 * Click callback that just closes the alarm dialog it holds, leaving the sleep-timer settings as
 * they are; AlarmDialogFragment attaches it to its cancel view.
 */
package app.module.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlarmCancelClickListener extends Lambda implements Function1 {
    public final AlarmDialogFragment dialog;

    public AlarmCancelClickListener(AlarmDialogFragment dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        // Allows dismissal even after the fragment's state has been saved.
        this.dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
