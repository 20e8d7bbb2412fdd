/*
 * Click callback for the add row: on invoke it looks up the adapter the holder is currently bound
 * to and runs that adapter's onAddClick when one is set, then returns Unit.
 */
package app.playlist;

import android.view.View;

import app.music.core.data.cache.dao.PlaylistItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Click on the "add to playlist" row: runs the adapter's onAddClick.
 */
public final class AddPlaylistClickHandler extends Lambda implements Function1 {
    public final PlaylistVerticalAdapter.PlaylistItemViewHolder holder;
    public final PlaylistItem item;
    public final int position;

    public AddPlaylistClickHandler(PlaylistVerticalAdapter.PlaylistItemViewHolder holder, PlaylistItem item, int position) {
        super(1);
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public Object invoke(Object view) {
        // Resolved at click time rather than stored, so a holder bound to no adapter gets null and
        // the click does nothing.
        PlaylistVerticalAdapter adapter = (PlaylistVerticalAdapter) holder.getBindingAdapter();
        Function0<Unit> onAddClick = adapter != null ? adapter.onAddClick : null;
        // An unset onAddClick also ends the click quietly.
        if (onAddClick != null) {
            onAddClick.invoke();
        }
        return Unit.INSTANCE;
    }
}
