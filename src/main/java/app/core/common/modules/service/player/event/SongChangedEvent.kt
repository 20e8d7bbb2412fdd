package app.core.common.modules.service.player.event

import app.music.notification.model.Song

/** The player moved on to another song by itself (autoplay). */
class SongChangedEvent(@JvmField val song: Song)
