package app.playlist.detail;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument callback that ignores both the code and the returned Intent and reloads the
 * playlist shown by the host.
 */
public final class PlaylistResultHandler extends Lambda implements Function2 {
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
        return Unit.INSTANCE;
    }
}
