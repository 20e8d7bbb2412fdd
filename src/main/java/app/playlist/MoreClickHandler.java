/*
 * On invoke it looks up the holder's current adapter and, when onItemChildClickListener is set,
 * passes it the row's ivMore view together with the position and playlist captured at
 * construction.
 */
package app.playlist;

import app.music.core.data.cache.dao.PlaylistItem;
import app.ui.binding.PlaylistItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Click on a playlist's options button: hands the button, the bound position and the playlist to
 * the adapter's child-click listener.
 */
public final class MoreClickHandler extends Lambda implements Function1 {
    public final PlaylistItemBinding binding;
    public final PlaylistVerticalAdapter.PlaylistItemViewHolder holder;
    public final PlaylistItem item;
    public final int position;

    public MoreClickHandler(PlaylistItemBinding binding, PlaylistVerticalAdapter.PlaylistItemViewHolder holder, PlaylistItem item, int position) {
        super(1);
        this.binding = binding;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public Object invoke(Object view) {
        PlaylistVerticalAdapter adapter = (PlaylistVerticalAdapter) holder.getBindingAdapter();
        // A null adapter or an unset listener makes the click a no-op.
        Function3 listener = adapter != null ? adapter.onItemChildClickListener : null;
        if (listener != null) {
            // The listener receives binding.ivMore whichever view was passed to invoke.
            listener.invoke(binding.ivMore, position, item);
        }
        return Unit.INSTANCE;
    }
}
