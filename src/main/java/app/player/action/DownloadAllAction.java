/*
 * Final step of the multi-song rewarded download. Once the ad flow runs this callback, it records
 * the action and turns every song held by the enclosing DownloadRewardDialog into a MediaInfo. It
 * hands the whole list to DownloadService in one start intent, then shows the start-download toast
 * and runs the dialog's optional onConfirm callback.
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
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadAllAction extends Lambda implements Function0 {
    /**
     * Reached through owner.owner, which is the DownloadRewardDialog holding the activity, songs
     * and onConfirm that this action reads.
     */
    public final ShowRewardAdAction owner;

    @Override
    public Object invoke() {
        SettingsRepository.instance.recordAction(1);
        DownloadRewardDialog downloadRewardDialog = owner.owner;
        Context context = downloadRewardDialog.activity;
        List<Song> list = downloadRewardDialog.songs;
        // Capacity equals the song count because a List is a Collection, so three songs give
        // capacity 3; the default of 10 would apply only to an iterable that is not a Collection.
        ArrayList<MediaInfo> converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Song song : list) {
            converted.add(AppUtils.toMediaInfo(song));
        }
        ArrayList<MediaInfo> mediaInfos = new ArrayList<>(converted);
        if (context != null) {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("extra_action", DownloadService.ACTION_DOWNLOAD);
            intent.putParcelableArrayListExtra("extra_media_info", mediaInfos);
            context.startService(intent);
        }
        owner.owner.activity.showToast(R.string.toast_start_download);
        Function0<Unit> onConfirm = owner.owner.onConfirm;
        if (onConfirm != null) {
            onConfirm.invoke();
        }
        return Unit.INSTANCE;
    }

    public DownloadAllAction(ShowRewardAdAction showRewardAdAction) {
        super(0);
        this.owner = showRewardAdAction;
    }
}
