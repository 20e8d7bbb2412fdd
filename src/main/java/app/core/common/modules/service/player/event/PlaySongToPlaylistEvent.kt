package app.core.common.modules.service.player.event

import app.music.notification.model.Song

/** Play this queued song (its id is its queue entry) now. */
class PlaySongToPlaylistEvent(@JvmField val song: Song)
