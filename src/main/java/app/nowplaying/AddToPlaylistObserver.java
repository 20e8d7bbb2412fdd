/*
 * Reacts to each add-to-playlist result by casting it to Resource and showing a success toast on
 * the now-playing activity only when its data is non-null.
 */
package app.nowplaying;

import androidx.lifecycle.Observer;

import app.data.result.Resource;

import com.fenvaria.play.R;
import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivity;

public final class AddToPlaylistObserver<T> implements Observer {

    public final NowPlayingActivity activity;

    public AddToPlaylistObserver(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // Any value that is not a Resource throws here.
        Resource addResult = (Resource) value;

        // A null data shows nothing, with no failure message.
        if (addResult.data != null)
            activity.showToast(R.string.add_to_playlist_success);
    }
}
