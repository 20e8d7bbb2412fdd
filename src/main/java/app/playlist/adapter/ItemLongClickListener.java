/*
 * Starts multi-selection from a long press on a now-playing row. In single mode it marks the
 * pressed song selected, switches the owning adapter to multi mode and then reports the selected
 * songs to the adapter's selection listener.
 */
package app.playlist.adapter;

import android.view.View;

import app.music.notification.model.Song;
import app.player.mode.PlayMode;
import app.playlist.adapter.NowPlayingAdapter.NowPlayingViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final NowPlayingViewHolder holder;
    public final Song item;

    public ItemLongClickListener(NowPlayingViewHolder holder, Song song, int position) {
        this.holder = holder;
        this.item = song;
    }

    @Override
    public final boolean onLongClick(View it) {
        if (this.holder.adapter.selectionMode == PlayMode.SINGLE) {
            // The flag is set before the mode switch so that the full rebind done by
            // setSelectionMode already shows this row checked; entering multi mode does not clear
            // flags.
            this.item.selected = true;
            this.holder.adapter.setSelectionMode(PlayMode.MULTI);
            Function1<? super List<Song>, Unit> selectionChangeListener = this.holder.adapter.selectionChangeListener;
            if (selectionChangeListener != null) {
                ArrayList selected = new ArrayList<>();
                for (Object element : this.holder.adapter.items) {
                    Song song = (Song) element;
                    if (song != null && song.selected) {
                        selected.add(element);
                    }
                }
                selectionChangeListener.invoke((List<Song>) CollectionsKt.filterNotNull(selected));
            }
        }
        // Returning true consumes the press in either mode, so a long press in multi mode changes
        // nothing.
        return true;
    }
}
