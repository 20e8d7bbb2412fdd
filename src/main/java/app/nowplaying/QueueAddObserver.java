package app.nowplaying;

import androidx.lifecycle.Observer;

import app.data.result.Resource;
import app.utils.extensions.ToastUtils;
import app.utils.extensions.ToastDuration;

import com.fenvaria.play.R;
import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivity;

/**
 * Handles a playlist-add result by reloading the now-playing list and showing a short toast.
 */
public final class QueueAddObserver<T> implements Observer {
	public final NowPlayingActivity activity;
	
	public QueueAddObserver(NowPlayingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onChanged(Object value) {
		// The cast fails with ClassCastException if the LiveData emits anything other than
		// Resource.
		Resource result = (Resource)value;
		this.activity.getViewModel().loadAllSongNowPlaying();
		ToastUtils.INSTANCE.show(this.activity, R.string.one_song_added_to_queue, ToastDuration.SHORT);
	}
}
