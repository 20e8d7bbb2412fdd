/*
 * On invoke it finds the adapter the holder is bound to and, when onItemClickListener is set,
 * calls it with the position and playlist captured when this handler was made.
 */
package app.playlist;

import app.music.core.data.cache.dao.PlaylistItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Click on a playlist row: hands the bound position and the playlist to the adapter's
 * onItemClickListener.
 */
public final class ItemClickHandler extends Lambda implements Function1 {
    public final PlaylistVerticalAdapter.PlaylistItemViewHolder holder;
    public final PlaylistItem item;
    public final int position;

    public ItemClickHandler(PlaylistVerticalAdapter.PlaylistItemViewHolder holder, PlaylistItem item, int position) {
        super(1);
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public Object invoke(Object view) {
        PlaylistVerticalAdapter adapter = (PlaylistVerticalAdapter) holder.getBindingAdapter();
        // A missing adapter or an unset listener both end the click without effect.
        Function2 listener = adapter != null ? adapter.onItemClickListener : null;
        if (listener != null) {
            // The position is the one captured at construction, not the holder's current position,
            // so it can differ if rows moved after binding.
            listener.invoke(position, item);
        }
        return Unit.INSTANCE;
    }
}
