/*
 * Handles a plain click on a now-playing row. In multi mode it flips the selected flag of the
 * clicked song, redraws each changed row and reports the new selection to the adapter's selection
 * listener. In single mode it forwards the bind-time position and song to the adapter's item click
 * listener.
 */
package app.playlist.adapter;

import android.view.View;

import app.music.notification.model.Song;
import app.player.mode.PlayMode;
import app.playlist.adapter.NowPlayingAdapter.NowPlayingViewHolder;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectionClickListener extends Lambda implements Function1 {
    public final NowPlayingViewHolder holder;
    public final Song item;
    public final int position;

    public SelectionClickListener(NowPlayingViewHolder holder, Song song, int position) {
        super(1);
        this.holder = holder;
        this.item = song;
        this.position = position;
    }

    @Override
    public Object invoke(Object view) {
        invoke((View) view);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        NowPlayingAdapter adapter = this.holder.adapter;
        if (adapter.selectionMode == PlayMode.MULTI) {
            Song item = this.item;
            Intrinsics.checkNotNullParameter(item, "item");
            Iterator iterator = adapter.items.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Song songRaw = (Song) iterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // Matches by id, not by position, so every entry sharing the clicked song's id
                // flips together; the same track listed at 1 and 4 toggles and redraws both rows.
                if (songRaw != null && item.id == songRaw.id) {
                    songRaw.selected = !songRaw.selected;
                    // The non-null payload marks this as a partial change of the row rather than a
                    // full one.
                    adapter.notifyItemChanged(index, Unit.INSTANCE);
                }
                index = nextIndex;
            }
            Function1 selectionChangeListener = this.holder.adapter.selectionChangeListener;
            if (selectionChangeListener != null) {
                // The selection is rebuilt from the flags after all toggles, so it covers every
                // row, in list order.
                ArrayList selected = new ArrayList<>();
                for (Object element : this.holder.adapter.items) {
                    Song song = (Song) element;
                    if (song != null && song.selected) {
                        selected.add(element);
                    }
                }
                selectionChangeListener.invoke(CollectionsKt.filterNotNull(selected));
                return;
            }
            return;
        }
        // Single mode: position is the one captured at the row's last bind.
        Function2 onItemClickListener = adapter.onItemClickListener;
        if (onItemClickListener != null) {
            onItemClickListener.invoke(Integer.valueOf(this.position), this.item);
        }
    }
}
