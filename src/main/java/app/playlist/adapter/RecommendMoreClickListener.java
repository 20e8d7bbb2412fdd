package app.playlist.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.music.notification.model.Song;
import app.playlist.adapter.RecommendAdapter.RecommendViewHolder;
import app.ui.binding.RecommendItemBinding;

import j.m_2;
import j.s.b.l_2;
import j.s.b.q;
import j.s.c.j_2;
import j.s.c.k_2;

/**
 * Handles the "more" button on a recommendation row.
 */
public final class RecommendMoreClickListener extends k_2 implements l_2 {
    public final RecommendItemBinding binding;
    public final RecommendViewHolder holder;
    public final Song item;
    public final int position;

    public RecommendMoreClickListener(RecommendItemBinding recommendItemBinding, RecommendViewHolder recommendViewHolder, Song song, int i) {
        super(1);
        this.binding = recommendItemBinding;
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
     * The song is removed from the adapter even when no listener is set. The listener then
     * receives the ivMore view and the bind-time position, which was taken before this removal
     * shifted later rows.
     */
    public final void invoke(View it) {
        j_2.d(it, "it");
        RecommendAdapter.removeItem(this.holder.adapter, this.item);
        q onItemChildClickListener = this.holder.adapter.onItemChildClickListener;
        if (onItemChildClickListener != null) {
            AppCompatImageView appCompatImageView = this.binding.ivMore;
            j_2.c(appCompatImageView, "ivMore");
            onItemChildClickListener.a(appCompatImageView, Integer.valueOf(this.position), this.item);
        }
    }
}
