package app.ads;

import android.content.SharedPreferences;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import kotlin.jvm.functions.Function0;

/**
 * Runs when the user earns the reward. It records the reward time and drops the used ad.
 */
public final class RewardDismissListener implements OnUserEarnedRewardListener {

    public final RewardManager manager;
    public final Function0 onDismissed;

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // onDismissed runs before the timestamp is written and the ad is cleared, so it still sees
        // the old state.
        this.onDismissed.invoke();
        AdShowTimer adShowTimer = AdShowTimer.instance;
        SharedPreferences.Editor editor = adShowTimer.getPrefs().edit();
        if (editor != null) {
            editor.putLong(adShowTimer.rewardAdShowTimeKey, System.currentTimeMillis());
            editor.apply();
        }
        manager.rewardAd = null;

    }

    public RewardDismissListener(RewardManager manager, Function0 onDismissed) {
        this.manager = manager;
        this.onDismissed = onDismissed;
    }
}
