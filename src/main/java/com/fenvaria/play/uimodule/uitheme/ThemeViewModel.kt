/*
 * Builds the theme list for a theme picker. loadTheme converts every stored theme to a ThemeItem,
 * groups the items into header-led sections, and flags the theme currently in settings as
 * selected. It then posts the list to themes. themeEvents is exposed for observers, but nothing
 * here writes to it.
 */
package com.fenvaria.play.uimodule.uitheme

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.AppUtils
import music.player.base.data.store.LiveEvent
import app.di.data.theme.ThemeDataSource
import app.music.player.data.settings.SettingsRepository

class ThemeViewModel(private val mRepository: ThemeDataSource) : ViewModel() {

    @JvmField
    val themes = MutableLiveData<List<SettingsRepository.ThemeItem>>()
    @JvmField
    val themeEvents = LiveEvent<SettingsRepository.ThemeItem>()

    fun loadTheme() {
        AppUtils.launch {
            val list = mRepository.source.themes()
                .fetchAll()
                .map { AppUtils.toThemeItem(it) }

            // Sections: owned free themes, owned premium themes, then the rest (only if any)
            val result = ArrayList<SettingsRepository.ThemeItem>()
            // The top and premium headers are always added, even when their sections are empty;
            // only the "other" header depends on there being items.
            result.add(SettingsRepository.ThemeItem.HEADER_TOP)
            result.addAll(list.filter { it.isOwned && !it.isPremium })
            result.add(SettingsRepository.ThemeItem.HEADER_PREMIUM)
            result.addAll(list.filter { it.isOwned && it.isPremium })
            val others = list.filter { !it.isOwned }
            if (others.isNotEmpty()) {
                result.add(SettingsRepository.ThemeItem.HEADER_OTHER)
                result.addAll(others)
            }

            val curTheme = SettingsRepository.instance.currentTheme
            // filter keeps the same item objects, so flagging the match in list also marks it
            // inside result. If no id matches, nothing is selected.
            list.firstOrNull { it.id == curTheme.id }?.run {
                isSelected = true
            }

            // postValue is used because the launched block may run off the main thread.
            themes.postValue(result)
        }
    }
}
