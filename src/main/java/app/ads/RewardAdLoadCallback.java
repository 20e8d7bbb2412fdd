package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.jvm.functions.Function0;

/**
 * On load, stores the ad in manager before calling onLoaded, so the callback can find the ad
 * there. A failure calls onFailed and stores nothing.
 */
public final class RewardAdLoadCallback extends RewardedAdLoadCallback {

    public final RewardManager manager;
    public final Function0 onLoaded;
    public final Function0 onFailed;

    public RewardAdLoadCallback(RewardManager manager, Function0 onLoaded, Function0 onFailed) {
        this.manager = manager;
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        manager.rewardAd = ad;
        onLoaded.invoke();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        this.onFailed.invoke();

    }
}
