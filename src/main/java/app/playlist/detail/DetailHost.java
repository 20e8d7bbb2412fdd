/*
 * Holds the detail screen's activity so playlist-detail callbacks can reach it; the final field is
 * set once, at construction.
 */
package app.playlist.detail;

import com.fenvaria.play.uimodule.uiplaylist.DetailPlaylistActivity;

/**
 * Gives a playlist-detail callback its screen.
 */
public final class DetailHost {
    public final DetailPlaylistActivity activity;

    public DetailHost(DetailPlaylistActivity activity) {
        this.activity = activity;
    }
}
