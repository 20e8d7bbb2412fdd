/*
 * Opens the options dialog for the playlist whose child view was clicked. The playlist goes into
 * the dialog as a Parcelable argument, and a PlaylistOptionsListener holding this handler and the
 * playlist receives the dialog's choices.
 */
package app.playlist.main;

import android.os.Bundle;

import app.music.core.data.cache.dao.PlaylistItem;
import app.module.ui.PlaylistOptionsDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class PlaylistOptionsClickHandler extends Lambda implements Function3 {
    public final PlaylistInsideMainFragment fragment;

    @Override
    public Object invoke(Object view, Object position, Object item) {
        // Only the item is used; the clicked view and position arguments are ignored.
        PlaylistItem playlist = (PlaylistItem) item;
        PlaylistOptionsDialog dialog = new PlaylistOptionsDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_playlist_info", playlist);
        dialog.setArguments(bundle);
        dialog.listener = new PlaylistOptionsListener(this, playlist);
        // The child fragment manager ties the dialog to this fragment rather than to its activity.
        dialog.show(fragment.getChildFragmentManager(), "DialogOptionPlaylist  ");
        return Unit.INSTANCE;
    }

    public PlaylistOptionsClickHandler(PlaylistInsideMainFragment fragment) {
        super(3);
        this.fragment = fragment;
    }
}
