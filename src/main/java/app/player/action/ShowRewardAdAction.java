/*
 * Action handed to the ConfirmDialog of DownloadRewardDialog. It asks AdsManager to show a
 * rewarded ad on the dialog's activity, with DownloadAllAction as the callback that downloads
 * every held song.
 */
package app.player.action;

import app.ads.AdsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowRewardAdAction extends Lambda implements Function0 {
    public final DownloadRewardDialog owner;

    @Override
    public Object invoke() {
        AdsManager.companion.getInstance().showRewardAd(owner.activity, new DownloadAllAction(this));
        return Unit.INSTANCE;
    }

    public ShowRewardAdAction(DownloadRewardDialog downloadRewardDialog) {
        super(0);
        this.owner = downloadRewardDialog;
    }
}
