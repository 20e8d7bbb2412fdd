/*
 * Click handler for the more button on a song result row. It passes that button view along with
 * the bound position and item to the adapter's child click listener, so the listener can tell
 * which child was tapped.
 */
package app.ui.search.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import app.player.core.data.local.model.LocalSongItem;
import app.ui.binding.AdapterSearchResultItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class MoreClickAction extends Lambda implements Function1 {
    public final AdapterSearchResultItemBinding binding;
    public final int position;
    public final SongSearchResultAdapter.SongResultViewHolder holder;
    public final LocalSongItem item;

    public MoreClickAction(AdapterSearchResultItemBinding binding, SongSearchResultAdapter.SongResultViewHolder holder, LocalSongItem localSongItem, int pos) {
        super(1);
        this.binding = binding;
        this.holder = holder;
        this.item = localSongItem;
        this.position = pos;
    }

    @Override
    public Object invoke(Object view) {
        // Looked up on each click; with no listener set, nothing happens and Unit is still
        // returned.
        Function3 listener = this.holder.adapter.onItemChildClickListener;
        if (listener != null) {
            // The view passed is the row's ivMore from the binding, not the view the click handler
            // received.
            AppCompatImageView ivMore = this.binding.ivMore;
            listener.invoke(ivMore, this.position, this.item);
        }
        return Unit.INSTANCE;
    }
}
