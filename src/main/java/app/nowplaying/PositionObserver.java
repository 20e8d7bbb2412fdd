/*
 * Forwards each emitted playback position to the player view's progress display.
 */
package app.nowplaying;

import androidx.lifecycle.Observer;


import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivity;

public final class PositionObserver<T> implements Observer {
	public final NowPlayingActivity activity;
	
	public PositionObserver(NowPlayingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(Object value) {
		// The value must be a Long; unboxing a null throws NullPointerException.
		long position = ((Long)value).longValue();
		this.activity.getBinding().playerView.updateProgress(position);
	}
}
