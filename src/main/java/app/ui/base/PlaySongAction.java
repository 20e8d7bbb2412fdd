package app.ui.base;

import android.content.Intent;

import app.di.AppUtils;
import app.data.result.PlaylistAddResult;
import app.data.source.local.model.song.Song;
import app.player.DeleteFileAction;

import com.fenvaria.play.uimodule.BasePlayerViewModel;

import j.m_2;
import j.s.b.p;
import j.s.c.j_2;
import j.s.c.k_2;

import java.util.Objects;

/**
 * Success handler for request code 10: runs DeleteFileAction for the song in the stored result;
 * the returned Intent is not used.
 */
public final class PlaySongAction extends k_2 implements p {
    public final BasePlayerFragment.PlayerStateObserver observer;
    public final PlaylistAddResult state;

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Number) obj).intValue();
        Intent intent = (Intent) obj2;
        Song song = (Song) this.state.song;
        // A result without a song makes this a no-op.
        if (song != null) {
            BasePlayerViewModel viewModel = this.observer.fragment.getViewModel();
            Objects.requireNonNull(viewModel);
            j_2.d(song, "song");
            AppUtils.runAction(new DeleteFileAction(viewModel, song, null));
        }

        return m_2.a;
    }

    public PlaySongAction(BasePlayerFragment.PlayerStateObserver observer, PlaylistAddResult playlistAddResult) {
        super(2);
        this.observer = observer;
        this.state = playlistAddResult;
    }
}
