/*
 * Handles RESULT_OK for the request code 10 consent flow. Once the user approves, the song
 * captured from the deleteStatus result is handed, together with the fragment's view model, to a
 * DeleteFileAction run through AppUtils.runAction.
 */
package app.ui.base;

import android.content.Intent;

import app.di.AppUtils;
import app.data.result.Resource;
import app.music.notification.model.Song;
import app.player.DeleteFileAction;

import com.fenvaria.play.uimodule.BasePlayerViewModel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaySongAction extends Lambda implements Function2 {
    public final BasePlayerFragment.PlayerStateObserver observer;
    public final Resource state;

    @Override
    public Object invoke(Object requestCode, Object data) {
        ((Number) requestCode).intValue();
        Intent intent = (Intent) data;
        Song song = (Song) this.state.data;
        // A result without song data makes this a no-op.
        if (song != null) {
            BasePlayerViewModel viewModel = this.observer.fragment.getViewModel();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(song, "song");
            // The view model is fetched when the callback runs, so it is the fragment's current
            // one rather than one captured when consent was requested.
            AppUtils.runAction(new DeleteFileAction(viewModel, song, null));
        }

        return Unit.INSTANCE;
    }

    public PlaySongAction(BasePlayerFragment.PlayerStateObserver observer, Resource result) {
        super(2);
        this.observer = observer;
        this.state = result;
    }
}
