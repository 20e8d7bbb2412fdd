package app.nowplaying;

import androidx.lifecycle.Observer;

import app.music.notification.model.Song;
import app.utils.extensions.ToastUtils;
import app.utils.extensions.ToastDuration;

import com.fenvaria.play.R;
import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivity;

/**
 * When a song is added, reloads the now-playing list and shows a short added-to-queue toast;
 * the song itself is not used.
 */
public final class SongAddedObserver<T> implements Observer {
	public final NowPlayingActivity activity;
	
	public SongAddedObserver(NowPlayingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onChanged(Object value) {
		Song song = (Song)value;
		this.activity.getViewModel().loadAllSongNowPlaying();
		ToastUtils.INSTANCE.show(this.activity, R.string.one_song_added_to_queue, ToastDuration.SHORT);
	}
}
