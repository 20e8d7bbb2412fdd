package app.di.data.download

import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import music.player.base.data.store.AppDatabaseViewModel

/**
 * The download screen's repository: the app database, for the player actions it offers.
 */
class DatabaseRepository(database: AppDatabase) : AppDatabaseViewModel(database)
