package app.playlist.detail;

import com.fenvaria.play.uimodule.uiplaylist.DetailPlaylistActivity;

/**
 * Gives a playlist-detail callback its screen.
 */
public final class DetailHost {
    public final DetailPlaylistActivity this$0;

    public DetailHost(DetailPlaylistActivity activity) {
        this.this$0 = activity;
    }
}
