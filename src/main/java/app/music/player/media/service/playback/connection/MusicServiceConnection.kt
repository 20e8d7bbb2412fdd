package app.music.player.media.service.playback.connection

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData

/**
 * The screens' connection to MusicService: a MediaBrowserCompat connected to the service, and the
 * media controller of its session. It exposes the session's playback state, song and repeat mode
 * as LiveData, and its transport controls.
 */
class MusicServiceConnection(context: Context, serviceComponent: ComponentName) {

    /**
     * postValue sets these start values later on the main thread, so the value reads null until
     * then.
     */
    val playbackStateLiveData = MutableLiveData<PlaybackStateCompat>().apply { postValue(EMPTY_PLAYBACK_STATE) }
    val metadataLiveData = MutableLiveData<MediaMetadataCompat>().apply { postValue(NOTHING_PLAYING) }
    /**
     * This has no start value and stays empty until a connection reads the controller's mode.
     */
    val repeatModeLiveData = MutableLiveData<Int>()

    /** True until the connection to the service is made (or has failed). */
    val loadingLiveData = MutableLiveData<Boolean>().apply { postValue(true) }

    /**
     * This must be declared before mediaBrowser, which takes it in its constructor; Kotlin
     * initialises properties in declaration order.
     */
    private val connectionCallback = ConnectionCallback(context)

    @JvmField
    val mediaBrowser = MediaBrowserCompat(context, serviceComponent, connectionCallback, null).apply { connect() }

    /**
     * This is set only in onConnected, so transportControls() before a successful connection
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mediaController: MediaControllerCompat

    fun transportControls(): MediaControllerCompat.TransportControls = mediaController.transportControls

    private inner class ConnectionCallback(private val context: Context) : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                registerCallback(ControllerCallback())
            }
            // The mode is read once on connect; later changes arrive through onRepeatModeChanged.
            repeatModeLiveData.postValue(mediaController.repeatMode)
            loadingLiveData.postValue(false)
        }

        override fun onConnectionFailed() {
            // Loading ends here too, but mediaController stays unset.
            loadingLiveData.postValue(false)
        }
    }

    private inner class ControllerCallback : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // A null state becomes EMPTY_PLAYBACK_STATE, so this LiveData is never given null from
            // here.
            playbackStateLiveData.postValue(state ?: EMPTY_PLAYBACK_STATE)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            // The session sends metadata without a media id while nothing is playing.
            metadataLiveData.postValue(
                if (metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == null) NOTHING_PLAYING else metadata
            )
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            repeatModeLiveData.postValue(repeatMode)
        }
    }

    companion object {
        /** The one connection of the app, made by its first user. */
        @Volatile
        @JvmField
        var instance: MusicServiceConnection? = null
    }
}

/**
 * STATE_NONE at position 0 and speed 0 is the state before any playback.
 */
@JvmField
val EMPTY_PLAYBACK_STATE: PlaybackStateCompat = PlaybackStateCompat.Builder()
    .setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
    .build()

@JvmField
val NOTHING_PLAYING: MediaMetadataCompat = MediaMetadataCompat.Builder()
    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0)
    .build()
