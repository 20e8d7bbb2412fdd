/*
 * Downloads a list of songs without any ad. It closes the loading dialog, records the action,
 * converts each song to a MediaInfo and starts DownloadService with the list. It then shows the
 * start toast, runs the optional onConfirm callback and finally calls AppUtils.onDownloadStarted.
 * The work matches DownloadAllAction, plus that last report.
 */
package app.player.action;

import android.content.Context;
import android.content.Intent;

import app.di.AppUtils;
import app.music.player.data.media.download.MediaInfo;
import app.music.notification.model.Song;
import app.music.player.data.settings.SettingsRepository;
import app.module.ui.LoadingDialog;

import com.fenvaria.play.R;
import com.fenvaria.play.basemodules.service.downloadmanager.service.DownloadService;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadWithoutRewardAction extends Lambda implements Function0 {
    public final ThemedActivity activity;
    public final LoadingDialog dialog;
    public final Function0 onConfirm;
    public final List songs;

    @Override
    public Object invoke() {
        try {
            this.dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // A dialog whose window is already gone does not stop the download.
        }
        // A second try block keeps a failed dismiss from skipping the download. An
        // IllegalArgumentException thrown anywhere below stops the remaining steps, so a failure
        // in startService also skips the toast, the callback and onDownloadStarted.
        try {
            SettingsRepository.instance.recordAction(1);
            Context context = this.activity;
            List<Song> list = this.songs;
            // The initial capacity is the song count; for example, 5 songs give capacity 5.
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
            this.activity.showToast(R.string.toast_start_download);
            Function0<Unit> callback = this.onConfirm;
            if (callback != null) {
                callback.invoke();
            }
            // Called only once the service start, the toast and onConfirm have all completed
            // without an IllegalArgumentException.
            AppUtils.onDownloadStarted(this.activity, false, null, 3);
        } catch (IllegalArgumentException e) {
            e.getMessage();
        }
        return Unit.INSTANCE;
    }

    public DownloadWithoutRewardAction(ThemedActivity activity, LoadingDialog loadingDialog, List songs, Function0 onConfirm) {
        super(0);
        this.activity = activity;
        this.dialog = loadingDialog;
        this.songs = songs;
        this.onConfirm = onConfirm;
    }
}
