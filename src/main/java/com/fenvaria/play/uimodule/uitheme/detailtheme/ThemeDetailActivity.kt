package com.fenvaria.play.uimodule.uitheme.detailtheme

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import app.di.AppUtils
import app.music.player.data.settings.SettingsRepository
import app.player.action.ThemedActivity
import app.ui.binding.ActivityThemeDetailBinding
import com.fenvaria.play.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One theme (extra "EXTRA_THEME") over the whole screen, as its background, blur and overlay would
 * look. Apply, offered for an owned theme, makes it the current one and sets the night mode it
 * asks for; the picker then gets RESULT_OK.
 */
class ThemeDetailActivity : ThemedActivity<ActivityThemeDetailBinding>() {
    private val viewModel: DetailThemeViewModel by viewModel()
    /**
     * Throws on first use if "EXTRA_THEME" is missing or is not a ThemeItem.
     */
    private val selectedTheme by lazy { intent.getSerializableExtra("EXTRA_THEME") as SettingsRepository.ThemeItem }

    override fun inflateBinding(layoutInflater: LayoutInflater) = ActivityThemeDetailBinding.inflate(layoutInflater)

    override fun getBackgroundView(): AppCompatImageView = binding.ivBackground

    override fun getOverlayView(): AppCompatImageView = binding.ivBackgroundForeground

    override fun getLayoutId() = R.layout.activity_theme_detail

    /** The background shows the theme on this screen, not the current one. */
    override fun onThemeApplied(loadedTheme: SettingsRepository.ThemeItem) {
        // Replaces the loaded current theme, so the preview shows the selected one.
        theme = selectedTheme
    }

    override fun setupViews() {
        AppUtils.setOnSafeClick(binding.ivBack) { finish() }
        // Apply is hidden for a theme that is not owned.
        AppUtils.setVisible(binding.tvApply, selectedTheme.isOwned)
        AppUtils.setOnSafeClick(binding.tvApply) {
            // The theme is stored before the night mode changes. Changing the night mode can
            // recreate open activities, which then read the new theme.
            viewModel.applyTheme(selectedTheme)
            AppCompatDelegate.setDefaultNightMode(
                if (selectedTheme.isDark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
            )
            setResult(RESULT_OK)
            finish()
        }
    }
}
