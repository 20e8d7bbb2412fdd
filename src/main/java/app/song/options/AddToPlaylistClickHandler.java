package app.song.options;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Add-to-playlist tap. It hands the song to the listener when one is set; the listener opens the
 * playlist chooser and closes the sheet itself.
 */
public final class AddToPlaylistClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final SongOptionsDialog dialog;

    public AddToPlaylistClickHandler(SongOptionsDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(View view) {
        // A null view throws here, and the message names the parameter "it".
        Intrinsics.checkNotNullParameter(view, "it");
        SongOptionsDialog.SongOptionsListener listener = this.dialog.listener;
        if (listener != null) {
            // The song is required only when a listener is set. Without one, the tap does nothing
            // and the sheet stays open.
            listener.onAddToPlaylist(SongOptionsDialog.requireSong(this.dialog));
        }
        return Unit.INSTANCE;
    }
}
