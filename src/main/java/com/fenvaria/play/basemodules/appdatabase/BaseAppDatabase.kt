package com.fenvaria.play.basemodules.appdatabase

import androidx.room.RoomDatabase
import app.cache.dao.RoomMusicDao
import app.cache.entity.NowPlaying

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
}
