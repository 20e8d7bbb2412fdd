package com.fenvaria.play.uimodule.uitheme.detailtheme

import androidx.lifecycle.ViewModel
import app.di.data.theme.detail.ThemeRepository
import app.music.player.data.event.ChangeThemeEvent
import app.music.player.data.settings.SettingsRepository
import org.greenrobot.eventbus.EventBus

/**
 * The theme detail screen's model, over the ThemeRepository.
 */
class DetailThemeViewModel(val repository: ThemeRepository) : ViewModel() {

    /** Makes the theme the current one; the open screens restyle when they come back (ChangeThemeEvent). */
    fun applyTheme(theme: SettingsRepository.ThemeItem) {
        // Stored before the event is posted, so subscribers that read currentTheme get the new
        // one.
        SettingsRepository.instance.currentTheme = theme
        EventBus.getDefault().post(ChangeThemeEvent())
    }
}
