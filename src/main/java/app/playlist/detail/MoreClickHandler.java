package app.playlist.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.music.core.data.source.local.database.entity.Song;
import app.music.core.databinding.ItemPlaylistSongBinding;

import j.s.b.q;

/**
 * Click handler for a row's "more" button that forwards the icon view, the bound position and the
 * song to the adapter's child-click listener.
 */
public final class MoreClickHandler extends j.s.c.k_2 implements j.s.b.l_2 {
    public final ItemPlaylistSongBinding $this_apply;
    public final Song $song;
    public final PlaylistSongAdapter.SongViewHolder this$0;
    public final int $position;

    public MoreClickHandler(ItemPlaylistSongBinding itemPlaylistSongBinding, PlaylistSongAdapter.SongViewHolder songViewHolder, Song song, int position) {
        super(1);
        this.$this_apply = itemPlaylistSongBinding;
        this.this$0 = songViewHolder;
        this.$song = song;
        this.$position = position;
    }

    @Override
    public Object invoke(Object view) {
        View view2 = (View) view;
        j.s.c.j_2.d(view2, "it");
        // The listener is optional; with none set, the click does nothing.
        q listener = this.this$0.this$0.onItemChildClickListener;
        if (listener != null) {
            AppCompatImageView appCompatImageView = this.$this_apply.ivMore;
            j.s.c.j_2.c(appCompatImageView, "ivMore");
            // The position is the one captured at bind time and is not re-read when the click
            // happens.
            listener.a(appCompatImageView, Integer.valueOf(this.$position), this.$song);
        }
        return j.m_2.a;
    }
}
