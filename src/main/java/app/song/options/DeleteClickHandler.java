/*
 * Click handler for the delete-file row: it forwards the dialog's song to listener.onDelete when a
 * listener is set, and dismisses the dialog in every case.
 */
package app.song.options;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final SongOptionsDialog dialog;

    public DeleteClickHandler(SongOptionsDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        SongOptionsDialog.SongOptionsListener listener = this.dialog.listener;
        if (listener != null) {
            listener.onDelete(SongOptionsDialog.requireSong(this.dialog));
        }
        // Dismissing with state loss allowed means this also works after the host state has been
        // saved.
        this.dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
