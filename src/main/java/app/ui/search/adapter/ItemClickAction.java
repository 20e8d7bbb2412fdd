/*
 * Click handler for a whole song result row: it reports the row's position and LocalSongItem,
 * fixed when the row was bound, to the adapter's item click listener.
 */
package app.ui.search.adapter;

import app.player.core.data.local.model.LocalSongItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ItemClickAction extends Lambda implements Function1 {
    public final int position;
    public final SongSearchResultAdapter.SongResultViewHolder holder;
    public final LocalSongItem item;


    public ItemClickAction(SongSearchResultAdapter.SongResultViewHolder holder, LocalSongItem localSongItem, int pos) {
        super(1);
        this.holder = holder;
        item = localSongItem;
        this.position = pos;
    }

    @Override
    public Object invoke(Object view) {
        // The listener is read at click time, so one set after binding still fires; if none is
        // set, the click is dropped.
        Function2 listener = this.holder.adapter.onItemClickListener;
        if (listener != null) {
            listener.invoke(this.position, this.item);
        }
        return Unit.INSTANCE;
    }
}
