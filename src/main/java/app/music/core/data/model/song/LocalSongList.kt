package app.music.core.data.model.song

import app.player.core.data.local.model.LocalSongItem

/**
 * A list of catalog songs, as stored under KEY_MUSIC_TOP (the top chart).
 */
class LocalSongList : ArrayList<LocalSongItem>()
