package app.core.common.modules.service.player.event

import app.cache.entity.NowPlaying

/** A song appended to the play queue. */
class AddSongToQueueEvent(@JvmField val nowPlaying: NowPlaying)
