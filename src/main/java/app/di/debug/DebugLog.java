package app.di.debug;

/**
 * Debug trace points (AdConfig marks each config value it applied); a release build logs nothing.
 */
public final class DebugLog {
    private DebugLog() {
    }

    /**
     * Takes nothing and does nothing, so a trace point has no effect.
     */
    public static void trace() {
    }
}
