/*
 * Click callback for a song row's more button that forwards the click to the adapter's
 * onItemChildClickListener with the more button view, the row position and the song, and does
 * nothing while that listener is unset. The position is the one captured when the row was bound.
 */
package app.playlist.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.music.notification.model.Song;
import app.music.core.databinding.ItemPlaylistSongBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MoreClickHandler extends Lambda implements Function1 {
    public final ItemPlaylistSongBinding binding;
    public final Song song;
    public final PlaylistSongAdapter.SongViewHolder holder;
    public final int position;

    public MoreClickHandler(ItemPlaylistSongBinding binding, PlaylistSongAdapter.SongViewHolder holder, Song song, int position) {
        super(1);
        this.binding = binding;
        this.holder = holder;
        this.song = song;
        this.position = position;
    }

    @Override
    public Object invoke(Object view) {
        View clicked = (View) view;
        // The clicked view is only checked; the listener always receives ivMore from the binding
        // instead.
        Intrinsics.checkNotNullParameter(clicked, "it");
        Function3 listener = this.holder.adapter.onItemChildClickListener;
        if (listener != null) {
            AppCompatImageView moreButton = this.binding.ivMore;
            Intrinsics.checkNotNullExpressionValue(moreButton, "ivMore");
            listener.invoke(moreButton, Integer.valueOf(this.position), this.song);
        }
        return Unit.INSTANCE;
    }
}
