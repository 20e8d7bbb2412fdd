/*
 * Click callback for the remove-all row: it runs the owning dialog's onRemoveAll when present and
 * then dismisses that dialog.
 */
package app.module.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OptionsRemoveAllClickListener extends Lambda implements Function1 {
    public final OptionsDialogFragment dialog;

    public OptionsRemoveAllClickListener(OptionsDialogFragment dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        Function0<Unit> onRemoveAll = this.dialog.onRemoveAll;
        if (onRemoveAll != null) {
            onRemoveAll.invoke();
        }
        // Dismissal follows the callback whether or not one was set, allowing loss of saved state.
        this.dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
