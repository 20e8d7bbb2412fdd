package app.core.common.modules.service.player.event

import app.music.notification.model.Song

/** A song removed from the play queue. */
class RemoveItemNowPlayingEvent(@JvmField val song: Song)
