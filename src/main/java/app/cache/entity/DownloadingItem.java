/*
 * Room entity for one download, keyed by download_id. It holds the media id, source, artist, file
 * name and thumbnail, plus status, byte counters, speed and start time. MusicDao counts and lists
 * these rows by status and orders them by time_download. equals, hashCode and toString use all
 * twelve fields. Two items are therefore equal only when every field matches, including progress
 * and speed, which change during a download.
 */
package app.cache.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import app.music.player.data.cache.entity.converter.DownloadStatusConverter;

import app.music.player.data.download.manager.model.DownloadStatus;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

@Entity(tableName = "downloading")
public final class DownloadingItem {

    @PrimaryKey()
    @ColumnInfo(name = "download_id")
    public int downloadId;

    @ColumnInfo(name = "media_id")
    @NotNull
    public String mediaId;

    @ColumnInfo(name = "source")
    @NotNull
    public String source;

    @ColumnInfo(name = "artist")
    @NotNull
    public String artist;

    @ColumnInfo(name = "file_name")
    @NotNull
    public String fileName;

    @ColumnInfo(name = "thumbnail")
    @NotNull
    public String thumbnail;

    /**
     * The DownloadStatusConverter type converter is declared on the constructor's status
     * parameter.
     */
    @ColumnInfo(name = "status")
    @NotNull
    public DownloadStatus status;

    @ColumnInfo(name = "progress_bytes")
    public long progressBytes;

    @ColumnInfo(name = "total_bytes")
    public long totalBytes;

    @ColumnInfo(name = "file_size")
    public long fileSize;

    @ColumnInfo(name = "speed")
    public long speed;

    /**
     * Used as the ascending sort key when MusicDao lists downloads not in a given status.
     */
    @ColumnInfo(name = "time_download")
    public long timeDownload;

    /**
     * Takes every column in declaration order, so a row can be built through this constructor.
     */
    public DownloadingItem(
            int downloadId,
            @NotNull String mediaId,
            @NotNull String source,
            @NotNull String artist,
            @NotNull String fileName,
            @NotNull String thumbnail,
            @TypeConverters(DownloadStatusConverter.class) @NotNull DownloadStatus status,
            long progressBytes,
            long totalBytes,
            long fileSize,
            long speed,
            long timeDownload
    ) {
        this.downloadId = downloadId;
        this.mediaId = mediaId;
        this.source = source;
        this.artist = artist;
        this.fileName = fileName;
        this.thumbnail = thumbnail;
        this.status = status;
        this.progressBytes = progressBytes;
        this.totalBytes = totalBytes;
        this.fileSize = fileSize;
        this.speed = speed;
        this.timeDownload = timeDownload;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once; otherwise the object must be a DownloadingItem
        // with all twelve fields equal.
        if (this != o) {
            if (o instanceof DownloadingItem) {
                DownloadingItem other = (DownloadingItem) o;
                if (downloadId == other.downloadId && Objects.equals(mediaId, other.mediaId)
                        && Objects.equals(source, other.source) && Objects.equals(artist, other.artist)
                        && Objects.equals(fileName, other.fileName) && Objects.equals(thumbnail, other.thumbnail)
                        && Objects.equals(status, other.status) && progressBytes == other.progressBytes
                        && totalBytes == other.totalBytes && fileSize == other.fileSize
                        && speed == other.speed && timeDownload == other.timeDownload) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain; with downloadId = 2 the result starts at 62 before mediaId
        // is added, and null strings add 0.
        int result = downloadId * 31;
        result = (result + (mediaId != null ? mediaId.hashCode() : 0)) * 31;
        result = (result + (source != null ? source.hashCode() : 0)) * 31;
        result = (result + (artist != null ? artist.hashCode() : 0)) * 31;
        result = (result + (fileName != null ? fileName.hashCode() : 0)) * 31;
        result = (result + (thumbnail != null ? thumbnail.hashCode() : 0)) * 31;
        // Long.hashCode folds each long into an int by XOR-ing its upper and lower 32 bits.
        return (((((result + (status != null ? status.hashCode() : 0)) * 31 + Long.hashCode(progressBytes)) * 31
                + Long.hashCode(totalBytes)) * 31 + Long.hashCode(fileSize)) * 31 + Long.hashCode(speed)) * 31
                + Long.hashCode(timeDownload);
    }

    @Override
    public String toString() {
        // The printed label reads DownloadingItemDB rather than the class name.
        return new StringBuilder("DownloadingItemDB(downloadId=").append(downloadId).append(", mediaId=").append(mediaId)
                .append(", source=").append(source).append(", artist=").append(artist).append(", fileName=").append(fileName)
                .append(", thumbnail=").append(thumbnail).append(", status=").append(status)
                .append(", progressBytes=").append(progressBytes).append(", totalBytes=").append(totalBytes)
                .append(", fileSize=").append(fileSize).append(", speed=").append(speed)
                .append(", timeDownload=").append(timeDownload).append(")").toString();
    }
}
