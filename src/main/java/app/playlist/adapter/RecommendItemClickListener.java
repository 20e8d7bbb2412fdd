package app.playlist.adapter;

import android.view.View;

import app.music.notification.model.Song;
import app.playlist.adapter.RecommendAdapter.RecommendViewHolder;

import j.m_2;
import j.s.b.l_2;
import j.s.b.p;
import j.s.c.j_2;
import j.s.c.k_2;

/**
 * Handles a tap on a recommendation row.
 */
public final class RecommendItemClickListener extends k_2 implements l_2 {
    public final RecommendViewHolder holder;
    public final Song item;
    public final int position;

    public RecommendItemClickListener(RecommendViewHolder recommendViewHolder, Song song, int i) {
        super(1);
        this.holder = recommendViewHolder;
        this.item = song;
        this.position = i;
    }

    @Override
    public Object invoke(Object p1) {
        invoke((View) p1);
        return m_2.a;
    }

    /**
     * The tapped song is removed from the list first, whether or not a listener is set. The
     * listener then receives the position captured at bind time together with the song.
     */
    public final void invoke(View it) {
        j_2.d(it, "it");
        RecommendAdapter.removeItem(this.holder.adapter, this.item);
        p onItemClickListener = this.holder.adapter.onItemClickListener;
        if (onItemClickListener != null) {
            onItemClickListener.invoke(Integer.valueOf(this.position), this.item);
        }
    }
}
