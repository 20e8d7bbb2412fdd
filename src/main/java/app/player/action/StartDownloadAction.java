/*
 * Final step of the single-song rewarded download, run as the ad callback from RewardDialogAction.
 * It records the action, wraps the one song from ShowRewardDialogAction in a one-element MediaInfo
 * list, starts DownloadService with it and shows the start-download toast. Unlike the multi-song
 * paths, it has no onConfirm callback and does not call AppUtils.onDownloadStarted.
 */
package app.player.action;

import android.content.Context;
import android.content.Intent;

import app.di.AppUtils;
import app.music.player.data.media.download.MediaInfo;
import app.music.notification.model.Song;
import app.music.player.data.settings.SettingsRepository;

import com.fenvaria.play.R;
import com.fenvaria.play.basemodules.service.downloadmanager.service.DownloadService;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartDownloadAction extends Lambda implements Function0 {
    public final RewardDialogAction owner;

    @Override
    public Object invoke() {
        SettingsRepository.instance.recordAction(1);
        // owner.owner walks back through RewardDialogAction to the ShowRewardDialogAction that
        // holds the activity and the song.
        ThemedActivity.ShowRewardDialogAction showRewardDialogAction = owner.owner;
        Context context = showRewardDialogAction.activity;
        Song song = showRewardDialogAction.song;
        ArrayList<MediaInfo> mediaInfos = CollectionsKt.arrayListOf(new MediaInfo[]{AppUtils.toMediaInfo(song)});
        if (context != null) {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("extra_action", DownloadService.ACTION_DOWNLOAD);
            intent.putParcelableArrayListExtra("extra_media_info", mediaInfos);
            context.startService(intent);
        }
        owner.owner.activity.showToast(R.string.toast_start_download);
        return Unit.INSTANCE;
    }

    public StartDownloadAction(RewardDialogAction rewardDialogAction) {
        super(0);
        this.owner = rewardDialogAction;
    }
}
