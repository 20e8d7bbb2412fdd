package app.di.player.event

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

/** The player's state with the song it is about. */
class PlaybackStateEvent(@JvmField val state: PlaybackStateCompat, @JvmField val metadata: MediaMetadataCompat)
