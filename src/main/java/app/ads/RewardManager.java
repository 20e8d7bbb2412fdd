package app.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds the single loaded rewarded ad. RewardEarnedListener clears it after a reward is earned.
 */
public final class RewardManager {
    public RewardedAd rewardAd;

    public static final Companion Companion = new Companion(null);

    public static RewardManager instance = new RewardManager();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
