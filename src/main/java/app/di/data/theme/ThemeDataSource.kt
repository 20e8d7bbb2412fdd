package app.di.data.theme

import app.cache.entity.ThemeMusic
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import music.player.base.data.store.StoredQuery

/**
 * The themes made from the user's own pictures, newest first.
 */
class ThemeDataSource(database: AppDatabase) {

    /**
     * The newest-first order comes from the dao query; nothing here sorts.
     */
    val source = StoredQuery<ThemeMusic> { database.musicDao().getAllThemeMusic() }
}
