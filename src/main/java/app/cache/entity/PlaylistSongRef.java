/*
 * A Room row placing one song in one playlist, with its own copy of the song's title, artist,
 * duration, source, thumbnail, stream expiry and online flag.
 */
package app.cache.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A song in a playlist. A song is in a playlist at most once: inserting it again replaces the old
 * row (and gives it a new id).
 */
@Entity(tableName = "song_playlist", indices = {@Index(value = {"playlist_id", "media_id"}, unique = true)})
public final class PlaylistSongRef {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    // Part of the unique index, so deleting or updating by media id alone reaches the song in
    // every playlist.
    @ColumnInfo(name = "media_id")
    public String mediaId;

    // Holds a Playlist id; PlaylistDetail gathers a playlist's songs by this column.
    @ColumnInfo(name = "playlist_id")
    public int playlistId;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "artist")
    public String artist;

    @ColumnInfo(name = "duration")
    public long duration;

    // Rewritten, with expired_time and isOnline, by the source updates, which change this song in
    // every playlist at once.
    @ColumnInfo(name = "source")
    public String source;

    @ColumnInfo(name = "thumbnail")
    public String thumbnail;

    @ColumnInfo(name = "expired_time")
    public long expiredTime;

    @ColumnInfo(name = "isOnline")
    public boolean isOnline;

    @ColumnInfo(name = "position")
    public int position;

    @ColumnInfo(name = "date_added")
    public long dateAdded;

    public PlaylistSongRef(int id, String mediaId, int playlistId, String title, String artist, long duration,
                           String source, String thumbnail, long expiredTime, boolean isOnline, int position,
                           long dateAdded) {
        this.id = id;
        this.mediaId = mediaId;
        this.playlistId = playlistId;
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.source = source;
        this.thumbnail = thumbnail;
        this.expiredTime = expiredTime;
        this.isOnline = isOnline;
        this.position = position;
        this.dateAdded = dateAdded;
    }
}
