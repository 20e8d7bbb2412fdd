/*
 * A Room row tying one song's media id to the paths of its downloaded file and thumbnail; the
 * media id is the key, so a song has at most one such row.
 */
package app.cache.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

/**
 * Where a downloaded song's file and thumbnail are on the device.
 */
@Entity(tableName = "cache_info_offline")
public final class CacheInfoOffline {

    @PrimaryKey
    @NotNull
    @ColumnInfo(name = "media_id")
    public String mediaId;

    @ColumnInfo(name = "media_path")
    public String mediaPath;

    @ColumnInfo(name = "thumbnail_path")
    public String thumbnailPath;

    public CacheInfoOffline(String mediaId, String mediaPath, String thumbnailPath) {
        this.mediaId = mediaId;
        this.mediaPath = mediaPath;
        this.thumbnailPath = thumbnailPath;
    }
}
