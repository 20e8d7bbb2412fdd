package app.di.data.download

import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import music.player.base.data.store.BaseRepository

/**
 * The download screen's repository: the app database, for the player actions it offers.
 */
class DatabaseRepository(database: AppDatabase) : BaseRepository(database)
