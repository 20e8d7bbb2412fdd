/*
 * Kotlin no-argument function that makes the activity's playlist visible and returns Unit.
 */
package app.nowplaying;

import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowPlaylistAction extends Lambda implements Function0 {
	public final NowPlayingActivity activity;
	
	public ShowPlaylistAction(NowPlayingActivity activity) {
		// Arity zero matches Function0.
		super(0);
		this.activity = activity;
	}
	
	@Override
	public Object invoke() {
		this.activity.setPlaylistVisible(true);
		return Unit.INSTANCE;
	}
}
