package app.core.common.modules.service.player.event

import app.cache.entity.NowPlaying

/** Queue entries added at the end of the play queue. */
class AddAllPlaylistToQueueEvent(@JvmField val nowPlayingList: List<NowPlaying>)
