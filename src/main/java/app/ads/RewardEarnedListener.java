/*
 * Handles a reward earned from a rewarded ad. It invokes onEarned, stores the current time in
 * milliseconds under AdShowTimer's reward key, and clears RewardManager's ad slot so the same ad
 * cannot be shown again.
 */
package app.ads;

import android.content.SharedPreferences;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import kotlin.jvm.functions.Function0;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {

    public final RewardManager manager;
    public final Function0 onEarned;

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // onEarned runs before the timestamp is written and the ad is cleared, so it still sees
        // the old state.
        this.onEarned.invoke();
        AdShowTimer adShowTimer = AdShowTimer.instance;
        // The edit is written asynchronously with apply.
        SharedPreferences.Editor editor = adShowTimer.getPrefs().edit();
        if (editor != null) {
            editor.putLong(adShowTimer.rewardAdShowTimeKey, System.currentTimeMillis());
            editor.apply();
        }
        manager.rewardAd = null;

    }

    public RewardEarnedListener(RewardManager manager, Function0 onEarned) {
        this.manager = manager;
        this.onEarned = onEarned;
    }
}
