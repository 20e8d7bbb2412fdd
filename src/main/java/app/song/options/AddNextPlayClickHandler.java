/*
 * Click handler for the song options dialog's add-next-play row: on click it passes the dialog's
 * song to listener.onAddNextPlay when a listener is set, then dismisses the dialog either way.
 */
package app.song.options;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddNextPlayClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final SongOptionsDialog dialog;

    public AddNextPlayClickHandler(SongOptionsDialog dialog) {
        // Arity one, matching the single View parameter of invoke.
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        SongOptionsDialog.SongOptionsListener listener = this.dialog.listener;
        if (listener != null) {
            listener.onAddNextPlay(SongOptionsDialog.requireSong(this.dialog));
        }
        this.dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
