package app.cache.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

/**
 * The songs related to one media id, kept as the JSON of a LocalSongList.
 */
@Entity(tableName = "recommend_music")
public final class RecommendMusic {

    @PrimaryKey
    @NotNull
    @ColumnInfo(name = "media_id")
    public String mediaId;

    /**
     * JSON written with Gson by MusicRepository.findSongs.
     */
    @ColumnInfo(name = "related_songs")
    public String relatedSongs;

    /**
     * Time of that write, in epoch milliseconds.
     */
    @ColumnInfo(name = "timestamp")
    public long timestamp;

    public RecommendMusic(String mediaId, String relatedSongs, long timestamp) {
        this.mediaId = mediaId;
        this.relatedSongs = relatedSongs;
        this.timestamp = timestamp;
    }
}
