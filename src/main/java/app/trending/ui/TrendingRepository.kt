package app.trending.ui

import app.main.core.data.music.search.SearchEngine
import app.music.core.data.model.song.LocalSongList
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import music.player.base.data.store.BaseRepository

/**
 * The top chart's repository (TrendingViewModel); its online fetch goes through the catalog client.
 */
class TrendingRepository(database: AppDatabase) : BaseRepository(database) {

    /** The top chart for the device's country, from the online catalog (blocks; throws when it cannot be had). */
    fun fetchSongs(): LocalSongList = SearchEngine().topSongs()
}
