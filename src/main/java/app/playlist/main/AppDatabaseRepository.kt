package app.playlist.main

import app.cache.entity.Playlist
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import music.player.base.data.store.BaseRepository
import music.player.base.data.store.StoredQuery

/**
 * The Playlist tab's repository: the stored playlists, oldest change first.
 */
class AppDatabaseRepository(database: AppDatabase) : BaseRepository(database) {

    /**
     * This wraps getAllPlaylists, and the tab's order is whatever that query returns.
     */
    val playlistDao = StoredQuery<Playlist> { database.musicDao().getAllPlaylists() }
}
