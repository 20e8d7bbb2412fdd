package app.song.options;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Remove-from-playlist tap (from history in the history list). It notifies the listener if one is
 * set, then always dismisses.
 */
public final class RemoveFromPlaylistClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final SongOptionsDialog dialog;

    public RemoveFromPlaylistClickHandler(SongOptionsDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        SongOptionsDialog.SongOptionsListener listener = this.dialog.listener;
        if (listener != null) {
            listener.onRemoveFromPlaylist(SongOptionsDialog.requireSong(this.dialog));
        }
        // The sheet is dismissed even without a listener. Allowing state loss avoids a throw once
        // the state has been saved.
        this.dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
