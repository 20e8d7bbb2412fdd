/*
 * A Room row with a playlist's name, cover, description and last-change time; its songs point to
 * it from song_playlist through playlist_id.
 */
package app.cache.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A user playlist; an id of 0 lets Room assign the next id on insert.
 */
@Entity(tableName = "playlist")
public final class Playlist {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "cover")
    public String cover;

    @ColumnInfo(name = "description")
    public String description;

    /**
     * getAllPlaylists sorts on this, least recently changed first.
     */
    @ColumnInfo(name = "date_modify")
    public long dateModify;

    public Playlist(int id, String name, String cover, String description, long dateModify) {
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.description = description;
        this.dateModify = dateModify;
    }
}
