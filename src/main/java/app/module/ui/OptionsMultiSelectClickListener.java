/*
 * Click callback for the multi-select row: it runs the owning dialog's onMultiSelect, if set, then
 * closes the dialog.
 */
package app.module.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OptionsMultiSelectClickListener extends Lambda implements Function1 {
    public final OptionsDialogFragment dialog;

    public OptionsMultiSelectClickListener(OptionsDialogFragment dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        // The callback is read at click time, so one set after the listener was attached still
        // runs.
        Function0<Unit> onMultiSelect = this.dialog.onMultiSelect;
        if (onMultiSelect != null) {
            onMultiSelect.invoke();
        }
        this.dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
