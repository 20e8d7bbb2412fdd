package app.music.player.data.download.manager.model;

/**
 * State of one row in the downloading table.
 */
public enum DownloadStatus {
    /**
     * Stored by name: constants may be reordered, not renamed.
     */
    QUEUED,
    DOWNLOADING,
    COMPLETED,
    FAILED
}
