package app.data.source.local.event

import app.music.notification.model.Song

/** A song finished downloading. */
class SongDownloadedEvent(@JvmField val song: Song)
