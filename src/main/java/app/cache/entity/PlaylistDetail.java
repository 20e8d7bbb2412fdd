package app.cache.entity;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

/**
 * A playlist row with the songs linked to it.
 */
public final class PlaylistDetail {

    @Embedded
    public Playlist playlist;

    /**
     * Links song_playlist.playlist_id to playlist.id; Room gives an empty list when the playlist
     * has no songs.
     */
    @Relation(parentColumn = "id", entityColumn = "playlist_id")
    public List<PlaylistSongRef> songs;
}
