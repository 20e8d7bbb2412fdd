package app.core.common.modules.service.player.event

import app.cache.entity.NowPlaying

/** The player took a song appended to the queue. */
class SongAddedToQueueEvent(@JvmField val nowPlaying: NowPlaying)
