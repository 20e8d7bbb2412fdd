package app.core.common.modules.service.player.event

import app.music.notification.model.Song

/** Songs removed from the play queue. */
class RemoveItemsEvent(@JvmField val songs: List<Song>)
