/*
 * Action given to the ConfirmDialog of ShowRewardDialogAction. It asks AdsManager to show a
 * rewarded ad on the owner's activity and passes StartDownloadAction as the callback that
 * downloads the one song.
 */
package app.player.action;

import app.ads.AdsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RewardDialogAction extends Lambda implements Function0 {
    public final ThemedActivity.ShowRewardDialogAction owner;

    @Override
    public Object invoke() {
        AdsManager.companion.getInstance().showRewardAd(owner.activity, new StartDownloadAction(this));
        return Unit.INSTANCE;
    }

    public RewardDialogAction(ThemedActivity.ShowRewardDialogAction showRewardDialogAction) {
        super(0);
        this.owner = showRewardDialogAction;
    }
}
