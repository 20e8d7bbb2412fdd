package app.ui.base;

import app.data.result.PlaylistAddResult;
import app.data.source.local.model.song.Song;

import j.m_2;
import j.s.b.l_2;
import j.s.c.k_2;

/**
 * Non-OK handler for request code 10: reports the stored song through onSongQueued, or does
 * nothing if it has none.
 */
public final class ForwardSongAction extends k_2 implements l_2 {
    public final BasePlayerFragment.PlayerStateObserver observer;
    public final PlaylistAddResult state;

    @Override
    public Object invoke(Object obj) {
        ((Number) obj).intValue();
        Song song = (Song) this.state.song;
        if (song != null) {
            this.observer.fragment.onSongQueued(song);
            return m_2.a;
        }
        return m_2.a;
    }

    public ForwardSongAction(BasePlayerFragment.PlayerStateObserver observer, PlaylistAddResult playlistAddResult) {
        super(1);
        this.observer = observer;
        this.state = playlistAddResult;
    }
}
