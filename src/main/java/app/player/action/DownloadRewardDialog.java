/*
 * Closes the loading dialog and asks the user, through a ConfirmDialog, whether to watch a
 * rewarded ad before downloading the held songs. ShowRewardAdAction is given to the dialog as its
 * action. When it runs, it leads on to DownloadAllAction, which reads activity, songs and
 * onConfirm back from this object.
 */
package app.player.action;

import app.module.ui.ConfirmDialog;
import app.module.ui.LoadingDialog;

import com.fenvaria.play.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadRewardDialog extends Lambda implements Function0 {
    public final ThemedActivity activity;
    public final LoadingDialog dialog;
    public final Function0 onConfirm;
    /**
     * Songs to download; DownloadAllAction iterates this list and converts each entry with
     * AppUtils.toMediaInfo.
     */
    public final List songs;

    @Override
    public Object invoke() {
        try {
            this.dialog.dismiss();
            ConfirmDialog confirmDialog = new ConfirmDialog(this.activity, false, 2, null);
            ShowRewardAdAction showRewardAdAction = new ShowRewardAdAction(this);
            String title = this.activity.getResources().getString(R.string.title_dialog_common_notification);
            // The body joins two string resources, with a question mark and a blank line between
            // them.
            String body = this.activity.getString(R.string.body_dialog_reward2) + "?\n\n" + this.activity.getString(R.string.body_dialog_reward3);
            String watchNow = this.activity.getString(R.string.common_watch_now);
            ConfirmDialog.showWithDefaults(confirmDialog, showRewardAdAction, null, title, body,
                    this.activity.getResources().getString(R.string.common_cancel), watchNow, 2);
        } catch (IllegalArgumentException e) {
            e.getMessage();
        }
        return Unit.INSTANCE;
    }

    public DownloadRewardDialog(ThemedActivity activity, LoadingDialog loadingDialog, List songs, Function0 onConfirm) {
        super(0);
        this.activity = activity;
        this.dialog = loadingDialog;
        this.songs = songs;
        this.onConfirm = onConfirm;
    }
}
