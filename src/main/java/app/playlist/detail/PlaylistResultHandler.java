package app.playlist.detail;

import android.content.Intent;

import j.s.b.p;

/**
 * Two-argument callback that ignores both the code and the returned Intent and reloads the
 * playlist shown by the host.
 */
public final class PlaylistResultHandler extends j.s.c.k_2 implements p {
    public final DetailHost host;

    public PlaylistResultHandler(DetailHost baseDetailHost) {
        super(2);
        this.host = baseDetailHost;
    }

    @Override
    public Object invoke(Object num, Object result) {
        ((Number) num).intValue();
        Intent intent = (Intent) result;
        this.host.this$0.getDetailPlaylistViewModel().loadDetailPlaylist(this.host.this$0.playlistId);
        return j.m_2.a;
    }
}
