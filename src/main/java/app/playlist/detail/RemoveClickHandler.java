package app.playlist.detail;

import app.music.notification.model.Song;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Click on a song's remove button (sort mode): hands the button, the bound position and the song
 * to the adapter's child-click listener, as the options button does.
 */
public final class RemoveClickHandler extends Lambda implements Function1 {
    public final PlaylistSongAdapter.SongViewHolder holder;
    public final Song song;
    public final int position;

    public RemoveClickHandler(PlaylistSongAdapter.SongViewHolder holder, Song song, int position) {
        super(1);
        this.holder = holder;
        this.song = song;
        this.position = position;
    }

    @Override
    public Object invoke(Object view) {
        // The listener comes from the holder's adapter field. With no listener set, the click is
        // dropped.
        Function3 listener = this.holder.adapter.onItemChildClickListener;
        if (listener != null) {
            // ivRemove goes first so the listener can tell it from the options button. The
            // position is the bind-time one.
            listener.invoke(this.holder.binding.ivRemove, Integer.valueOf(this.position), this.song);
        }
        return Unit.INSTANCE;
    }
}
