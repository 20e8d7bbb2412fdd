package app.music.player.data.cache.entity.converter;

import androidx.room.TypeConverter;

import app.music.player.data.download.manager.model.DownloadStatus;

/**
 * Stores a DownloadStatus by its name; registered on AppDatabase, so it also converts the status
 * parameters of MusicDao's queries.
 */
public final class DownloadStatusConverter {

    @TypeConverter
    public static String fromStatus(DownloadStatus status) {
        return status == null ? null : status.name();
    }

    @TypeConverter
    public static DownloadStatus toStatus(String name) {
        // valueOf throws for a stored name no constant has, so renaming a constant breaks old
        // rows.
        return name == null ? null : DownloadStatus.valueOf(name);
    }
}
