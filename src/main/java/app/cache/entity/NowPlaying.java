package app.cache.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One entry of the play queue; the queue order is the timestamp order, and the same media id may
 * be queued more than once, each with its own id.
 */
@Entity(tableName = "now_playing")
public final class NowPlaying {

    /**
     * Pass 0 to let Room assign the id. A nonzero id that already exists is overwritten by the
     * REPLACE insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;

    @ColumnInfo(name = "media_id")
    public String mediaId;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "artist")
    public String artist;

    @ColumnInfo(name = "duration")
    public long duration;

    @ColumnInfo(name = "source")
    public String source;

    @ColumnInfo(name = "thumbnail")
    public String thumbnail;

    @ColumnInfo(name = "expired_time")
    public long expiredTime;

    @ColumnInfo(name = "isOnline")
    public boolean isOnline;

    /**
     * Sets the queue position: getAllNowPlaying sorts ascending on it, so changing it reorders the
     * queue.
     */
    @ColumnInfo(name = "timestamp")
    public long timestamp;

    public NowPlaying(long id, String mediaId, String title, String artist, long duration, String source,
                      String thumbnail, long expiredTime, boolean isOnline, long timestamp) {
        this.id = id;
        this.mediaId = mediaId;
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.source = source;
        this.thumbnail = thumbnail;
        this.expiredTime = expiredTime;
        this.isOnline = isOnline;
        this.timestamp = timestamp;
    }
}
