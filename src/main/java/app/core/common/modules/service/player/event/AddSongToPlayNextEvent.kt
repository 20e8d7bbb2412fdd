package app.core.common.modules.service.player.event

import app.music.notification.model.Song

/** A queued song (its id is its queue entry) moved to play after the current one. */
class AddSongToPlayNextEvent(@JvmField val song: Song)
