/*
 * Click handler for the add-to-playing-list row: it reads the dialog's listener and song at click
 * time, calls onAddToPlayingList if a listener exists, then always dismisses the dialog.
 */
package app.song.options;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddToPlayingListClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final SongOptionsDialog dialog;

    public AddToPlayingListClickHandler(SongOptionsDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        SongOptionsDialog.SongOptionsListener listener = this.dialog.listener;
        if (listener != null) {
            // requireSong throws UninitializedPropertyAccessException if mSong was never set.
            listener.onAddToPlayingList(SongOptionsDialog.requireSong(this.dialog));
        }
        this.dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
