package app.music.player.ui.common;

/**
 * Reports the playback position.
 */
public interface ProgressReporter {

    /**
     * This receives each position the reporter gives; ProgressReporter itself declares no methods.
     */
    interface ProgressListener {
        void onProgress(int newPosition);
    }
}
