package com.fenvaria.play.uimodule.uibase

import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

/** Playing, or about to play (buffering). */
val PlaybackStateCompat.isPlaying: Boolean
    get() = state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_PLAYING

/** The session accepts play now: it offers ACTION_PLAY, or ACTION_PLAY_PAUSE while paused. */
val PlaybackStateCompat.isPlayEnabled: Boolean
    get() = (actions and PlaybackStateCompat.ACTION_PLAY != 0L) ||
        ((actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L) && state == PlaybackStateCompat.STATE_PAUSED)

fun logW(message: String) {
    Log.w("BaseViewModel", message)
}
