/*
 * Click handler for the share row: it forwards the dialog's song to listener.onShare when a
 * listener is set.
 */
package app.song.options;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final SongOptionsDialog dialog;

    public ShareClickHandler(SongOptionsDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        SongOptionsDialog.SongOptionsListener listener = this.dialog.listener;
        if (listener != null) {
            listener.onShare(SongOptionsDialog.requireSong(this.dialog));
        }
        // Unlike the add, delete and download handlers, no dismiss follows, so the sheet stays
        // open after sharing.
        return Unit.INSTANCE;
    }
}
