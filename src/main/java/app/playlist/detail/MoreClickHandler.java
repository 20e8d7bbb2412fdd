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

/**
 * Click handler for a row's "more" button that forwards the icon view, the bound position and the
 * song to the adapter's child-click listener.
 */
public final class MoreClickHandler extends Lambda implements Function1 {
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
        Intrinsics.checkNotNullParameter(view2, "it");
        // The listener is optional; with none set, the click does nothing.
        Function3 listener = this.this$0.this$0.onItemChildClickListener;
        if (listener != null) {
            AppCompatImageView appCompatImageView = this.$this_apply.ivMore;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivMore");
            // The position is the one captured at bind time and is not re-read when the click
            // happens.
            listener.invoke(appCompatImageView, Integer.valueOf(this.$position), this.$song);
        }
        return Unit.INSTANCE;
    }
}
