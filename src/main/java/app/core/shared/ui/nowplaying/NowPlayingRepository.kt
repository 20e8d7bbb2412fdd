/*
 * Gives the now-playing screen the play queue as a StoredQuery over all now_playing rows, earliest
 * timestamp first.
 */
package app.core.shared.ui.nowplaying

import android.content.ContentResolver
import app.cache.entity.NowPlaying
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import music.player.base.data.store.BaseRepository
import music.player.base.data.store.StoredQuery

/**
 * The now-playing screen's repository: the play queue in play order.
 */
class NowPlayingRepository(val contentResolver: ContentResolver, database: AppDatabase) : BaseRepository(database) {

    val songDao = StoredQuery<NowPlaying> { database.musicDao().getAllNowPlaying() }
}
