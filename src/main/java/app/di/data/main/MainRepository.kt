package app.di.data.main

import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import music.player.base.data.store.BaseRepository

/**
 * The main screen's repository: the app database, for the player actions it offers.
 */
class MainRepository(database: AppDatabase) : BaseRepository(database)
