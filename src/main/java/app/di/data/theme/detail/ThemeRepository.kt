package app.di.data.theme.detail

import com.fenvaria.play.basemodules.appdatabase.AppDatabase

/**
 * The theme detail screen's repository: the app database, where the themes are kept.
 */
class ThemeRepository(val database: AppDatabase)
