package app.ads;

/**
 * The shared app-open ad slot; AdsManager creates it on its first app-open request.
 */
public final class AppOpenAdManager {
    public AppOpenAdManager() {
    }

    /**
     * Null until something assigns it; this class never sets it itself.
     */
    public static AppOpenAdManager instance;
}
