package com.fenvaria.play.host

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Handler
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession

// The host's media-session service, as the tests that bind MusicService need it.
private var sessionMetadata: MediaMetadata? = null
/**
 * File-level, so every controller reads whichever session last set metadata or queue; nothing here
 * resets them between tests.
 */
private var sessionQueue: List<MediaSession.QueueItem>? = null
private val controllers = mutableListOf<ControllerShadow>()

/**
 * Robolectric has no media-session service, so a controller never hears of the session's queue and
 * metadata (the song the screen shows): these hand them over as the platform does.
 */
@Implements(MediaSession::class)
class SessionShadow : ShadowMediaSession() {
    @Implementation
    protected fun setMetadata(metadata: MediaMetadata?) {
        sessionMetadata = metadata
        // Each callback hears the new metadata at once, on the calling thread, not posted to the
        // handler it registered with.
        controllers.forEach { controller -> controller.callbacks.forEach { it.onMetadataChanged(metadata) } }
    }

    @Implementation
    protected fun setQueue(queue: List<MediaSession.QueueItem>?) {
        // Stored only: no callback is told, and a controller sees the queue when it next asks.
        sessionQueue = queue
    }
}

@Implements(MediaController::class)
class ControllerShadow : ShadowMediaController() {
    @Implementation
    override fun getMetadata(): MediaMetadata? = sessionMetadata

    @Implementation
    protected fun getQueue(): List<MediaSession.QueueItem>? = sessionQueue

    @Implementation
    override fun registerCallback(callback: MediaController.Callback, handler: Handler?) {
        super.registerCallback(callback, handler)
        // Only controllers that registered a callback get metadata pushed to them.
        controllers += this
    }
}
