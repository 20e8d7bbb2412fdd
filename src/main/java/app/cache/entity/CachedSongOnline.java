/*
 * Room entity holding one cached online source URL per media id, with an expiry time in epoch
 * milliseconds compared against System.currentTimeMillis.
 */
package app.cache.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.di.AppUtils;

import org.jetbrains.annotations.NotNull;

/**
 * @description: 缓存在线歌曲url
 */
@Entity(tableName = "cache_song_online")
public final class CachedSongOnline {

    @PrimaryKey
    @ColumnInfo(name = "media_id")
    @NotNull
    public String mediaId;

    @ColumnInfo(name = "source")
    public String source;

    @ColumnInfo(name = "expired_time")
    public long expiredTime;

    public CachedSongOnline(@NotNull String mediaId, @NotNull String source, long expiredTime) {
        this.mediaId = mediaId;
        this.source = source;
        this.expiredTime = expiredTime;
    }

    // Treated as expired when close to expiry or when the expiry lies implausibly far away
    public final boolean isExpired() {
        // A past expiry gives a negative difference and so always fails the first test. The
        // absolute-value test also rejects an expiry more than toMillis(180) ahead of now.
        return (expiredTime - System.currentTimeMillis()) < AppUtils.toMillis(30L) || Math.abs(expiredTime - System.currentTimeMillis()) > AppUtils.toMillis(180L);
    }
}
