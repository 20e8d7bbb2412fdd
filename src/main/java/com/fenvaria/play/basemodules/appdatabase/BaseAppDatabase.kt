package com.fenvaria.play.basemodules.appdatabase

import androidx.room.RoomDatabase
import app.cache.dao.RoomMusicDao
import app.cache.entity.NowPlaying
import app.music.core.data.model.song.LocalSongList
import app.player.core.data.local.model.LocalSongItem
import com.google.gson.Gson

abstract class BaseAppDatabase : RoomDatabase() {

    abstract fun musicDao(): RoomMusicDao

    /**
     * Puts a song in the play queue and sets nowPlaying.id to its queue entry. To play it now
     * (playNow) a song already queued is played from its entry; otherwise (append) it gets a new
     * entry at the end, so a song can be queued more than once.
     */
    suspend fun insertNowPlaying(nowPlaying: NowPlaying, playNow: Boolean) {
        val dao = musicDao()
        val queued = if (playNow) dao.getLatestNowPlayingByMediaId(nowPlaying.mediaId) else null
        if (queued == null) {
            nowPlaying.id = 0
            dao.insertNowPlaying(nowPlaying)
        }
        nowPlaying.id = (queued ?: dao.getLatestNowPlayingByMediaId(nowPlaying.mediaId)!!).id
    }

    /** The songs kept as related to this one (recommend_music), or null when none are kept. */
    suspend fun getRelatedSongs(mediaId: String): List<LocalSongItem>? =
        musicDao().getRecommendMusic(mediaId)?.let { Gson().fromJson(it.relatedSongs, LocalSongList::class.java) }
}
