/*
 * Turns a tap on a song row into a call to the adapter's item-click listener. The handler keeps
 * the holder, the song and the position from the moment it was made, ignores the view it receives,
 * and passes on only the position and song.
 */
package app.playlist.detail;

import app.music.notification.model.Song;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Click on a song row: hands the bound position and the song to the adapter's onItemClickListener.
 */
public final class RootClickHandler extends Lambda implements Function1 {
    public final PlaylistSongAdapter.SongViewHolder holder;
    public final Song song;
    public final int position;

    public RootClickHandler(PlaylistSongAdapter.SongViewHolder holder, Song song, int position) {
        super(1);
        this.holder = holder;
        this.song = song;
        this.position = position;
    }

    @Override
    public Object invoke(Object view) {
        Function2 listener = this.holder.adapter.onItemClickListener;
        // With no listener set, the tap does nothing and still returns Unit.
        if (listener != null) {
            listener.invoke(Integer.valueOf(this.position), this.song);
        }
        return Unit.INSTANCE;
    }
}
