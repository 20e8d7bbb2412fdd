/*
 * Result callback that uses neither the result code nor the returned Intent, so every result only
 * makes the detail view model reload the playlist whose id the host activity holds.
 */
package app.playlist.detail;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PlaylistResultHandler extends Lambda implements Function2 {
    public final DetailHost host;

    public PlaylistResultHandler(DetailHost host) {
        super(2);
        this.host = host;
    }

    @Override
    public Object invoke(Object resultCode, Object result) {
        ((Number) resultCode).intValue();
        Intent intent = (Intent) result;
        this.host.activity.getDetailPlaylistViewModel().loadDetailPlaylist(this.host.activity.playlistId);
        return Unit.INSTANCE;
    }
}
