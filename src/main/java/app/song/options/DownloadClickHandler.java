/*
 * Click handler for the download row: it hands the dialog's song to listener.onDownload if a
 * listener is set, then dismisses the dialog whether or not there was one.
 */
package app.song.options;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final SongOptionsDialog dialog;

    public DownloadClickHandler(SongOptionsDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        SongOptionsDialog.SongOptionsListener listener = this.dialog.listener;
        if (listener != null) {
            // The song comes from requireSong at click time, so this throws if mSong was never
            // assigned.
            listener.onDownload(SongOptionsDialog.requireSong(this.dialog));
        }
        this.dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
