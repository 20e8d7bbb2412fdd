package app.ads;

/**
 * The shared native ad slot; AdsManager creates it on its first native ad request.
 */
public final class NativeAdManager {
    public NativeAdManager() {
    }

    /**
     * Null until something assigns it; this class never sets it itself.
     */
    public static NativeAdManager instance;
}
