package app.main.core.ui.theme

import android.net.Uri
import app.cache.entity.ThemeMusic
import app.di.AppUtils
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import com.fenvaria.play.uimodule.uitheme.ThemeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Saves the cropped picture as the user's own theme (light, no blur), lists it, and hands it to
 * the picker through themeEvents, which opens its detail screen.
 */
class SaveThemeImageJob(
    private val viewModel: ThemeViewModel,
    private val resultUri: Uri,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A uri without a path ends the job with nothing saved or posted.
        val music = ThemeMusic(0, resultUri.path ?: return, 0, 0.2f, false)
        // The id from the insert is set before posting, so the detail screen gets the stored row.
        music.id = AppDatabase.getInstance().musicDao().insertThemeMusic(music)
        // The list reloads before the new theme is posted.
        viewModel.loadTheme()
        viewModel.themeEvents.postValue(AppUtils.toThemeItem(music))
    }
}
