package app.di.player.base

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import com.fenvaria.play.uimodule.uibase.BaseViewModel

/**
 * Posts the song's position to the view model's playbackPosition every 100 ms (the progress bar
 * follows it), until the view model is cleared.
 */
class PlaybackPositionRunnable(private val viewModel: BaseViewModel) : Runnable {

    private val handler = Handler(Looper.getMainLooper())

    override fun run() {
        // Returning without posting again is what ends the 100 ms loop.
        if (!viewModel.isActive) return
        // E.g. reported 10000 ms, updated 500 ms ago, speed 1.0: position 10500 ms.
        val state = viewModel.playbackState
        // While playing, the position has moved on since the session last reported it.
        val position = if (state.state == PlaybackStateCompat.STATE_PLAYING) {
            (state.position + (SystemClock.elapsedRealtime() - state.lastPositionUpdateTime) * state.playbackSpeed).toLong()
        } else {
            state.position
        }
        // Posting only on change keeps observers quiet while paused.
        if (viewModel.playbackPosition.value != position) {
            viewModel.playbackPosition.postValue(position)
        }
        handler.postDelayed(this, 100)
    }
}
