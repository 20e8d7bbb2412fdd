package app.ui.splash.actions

import com.fenvaria.play.basemodules.appdatabase.AppDatabase

/**
 * The work the splash waits for: the app database is opened (created on first launch).
 */
class SplashRepository(private val database: AppDatabase) {

    fun prepare() {
        // Reading writableDatabase forces the database open now; this is disk work.
        database.openHelper.writableDatabase
    }
}
