/*
 * Handles a tap on a recommended row: it removes the song from the adapter's list, then hands the
 * bind-time position and the song to the adapter's item click listener, if one is set.
 */
package app.playlist.adapter;

import android.view.View;

import app.music.notification.model.Song;
import app.playlist.adapter.RecommendAdapter.RecommendViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecommendItemClickListener extends Lambda implements Function1 {
    public final RecommendViewHolder holder;
    public final Song item;
    public final int position;

    public RecommendItemClickListener(RecommendViewHolder holder, Song song, int position) {
        super(1);
        this.holder = holder;
        this.item = song;
        this.position = position;
    }

    /**
     * Function1 entry point: casts the argument to View and returns Unit.
     */
    @Override
    public Object invoke(Object view) {
        invoke((View) view);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Removal matches by equality from the end, so when equal songs are listed, a row other
        // than the tapped one may be removed.
        RecommendAdapter.removeItem(this.holder.adapter, this.item);
        Function2 onItemClickListener = this.holder.adapter.onItemClickListener;
        if (onItemClickListener != null) {
            onItemClickListener.invoke(Integer.valueOf(this.position), this.item);
        }
    }
}
