/*
 * Passes each emitted repeat mode to the activity's player view, so the repeat control follows the
 * LiveData value.
 */
package app.nowplaying;

import androidx.lifecycle.Observer;


import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivity;
import com.fenvaria.play.widget.PlayerViewFullController;

public final class RepeatModeObserver<T> implements Observer {
	public final NowPlayingActivity activity;
	
	public RepeatModeObserver(NowPlayingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onChanged(Object value) {
		// Kept boxed and handed to setRepeatMode unchanged.
		Integer repeatMode = (Integer)value;
		PlayerViewFullController playerView = this.activity.getBinding().playerView;
		playerView.setRepeatMode(repeatMode);
	}
}
