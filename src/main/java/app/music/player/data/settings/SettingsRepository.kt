package app.music.player.data.settings

import app.di.core.prefs.SharedStore
import app.music.notification.model.Song
import java.io.Serializable

/**
 * The app's settings, kept in a SharedStore: theme, repeat and shuffle, the sleep-timer end time,
 * the daily notification switch, the action count and the last played song.
 */
class SettingsRepository(private val store: SharedStore) {

    /** When the sleep timer stops the music (ms since the epoch); 0 or a past time: no timer. */
    var endTime: Long
        get() = store.get(KEY_END_TIME, Long::class.java, 0L)!!
        set(value) = store.put(KEY_END_TIME, value)

    var currentTheme: ThemeItem
        get() = store.get(KEY_CURRENT_THEME, ThemeItem::class.java, ThemeItem.LIGHT_THEME)!!
        set(value) = store.put(KEY_CURRENT_THEME, value)

    fun repeatMode(): RepeatMode = store.get(KEY_REPEAT_MODE, RepeatMode::class.java, RepeatMode.REPEAT_NONE)!!

    fun isShuffleEnabled(): Boolean = store.get(KEY_SHUFFLE_MODE, Boolean::class.java, false)!!

    fun setShuffleEnabled(enabled: Boolean) = store.put(KEY_SHUFFLE_MODE, enabled)

    /**
     * This is true when never set, as is isAutoNotificationEnabled.
     */
    fun isAutoPlayEnabled(): Boolean = store.get(KEY_AUTO_PLAY, Boolean::class.java, true)!!

    fun isAutoNotificationEnabled(): Boolean = store.get(KEY_AUTO_NOTIFICATION, Boolean::class.java, true)!!

    /** The song played last, kept so that playback can resume there. */
    fun getCurrentSong(): Song? = store.get(KEY_CURRENT_SONG, Song::class.java, null)

    fun setCurrentSong(song: Song?) = store.put(KEY_CURRENT_SONG, song)

    /** Counts the user's actions (downloads, songs played from a list). */
    fun recordAction(count: Int) = store.put(KEY_ACTION_COUNT, store.get(KEY_ACTION_COUNT, Int::class.java, 0)!! + count)

    /**
     * The values 0, 1 and 2 equal PlaybackStateCompat's REPEAT_MODE_NONE, REPEAT_MODE_ONE and
     * REPEAT_MODE_ALL.
     */
    enum class RepeatMode(val repeatValue: Int) {
        REPEAT_NONE(0),
        REPEAT_ONE(1),
        REPEAT_ALL(2)
    }

    /**
     * A background theme: a drawable (themeRes, its name) or the user's picture (imagePath), with
     * its blur and the alpha of the overlay. In the theme list, headers are items with a negative
     * viewType.
     */
    class ThemeItem(
        @JvmField val id: Long = 0,
        @JvmField val themeRes: String = "",
        @JvmField val imagePath: String = "",
        @JvmField val blurRadius: Int = 0,
        @JvmField val alpha: Float = 0f,
        @JvmField val isDark: Boolean = false,
        @JvmField val isOwned: Boolean = true,
        @JvmField val isPremium: Boolean = false,
        @JvmField val viewType: Int = 0
    ) : Serializable {
        /**
         * This is mutable and outside the constructor, so setting it on DARK_THEME or LIGHT_THEME
         * changes that one shared instance.
         */
        @JvmField
        var isSelected = false

        companion object {
            /**
             * Both built-in themes use the drawable theme_0 and differ only in overlay alpha (0.6
             * against 0.2) and isDark.
             */
            @JvmField val DARK_THEME = ThemeItem(id = -1, themeRes = "theme_0", alpha = 0.6f, isDark = true)
            @JvmField val LIGHT_THEME = ThemeItem(id = -2, themeRes = "theme_0", alpha = 0.2f)
            /**
             * The header ids -10 to -12 differ from each other and from the built-in themes' -1
             * and -2.
             */
            @JvmField val HEADER_TOP = ThemeItem(id = -10, viewType = -1)
            @JvmField val HEADER_PREMIUM = ThemeItem(id = -11, viewType = -2)
            @JvmField val HEADER_OTHER = ThemeItem(id = -12, viewType = -3)
        }
    }

    companion object {
        /**
         * Saved values are read back under these strings, so renaming a key makes its stored value
         * read as the default.
         */
        private const val KEY_END_TIME = "key_alarm_end_time"
        private const val KEY_CURRENT_THEME = "key_current_theme"
        private const val KEY_REPEAT_MODE = "key_repeat_mode"
        private const val KEY_SHUFFLE_MODE = "key_shuffle_mode"
        private const val KEY_AUTO_PLAY = "key_auto_play"
        private const val KEY_AUTO_NOTIFICATION = "key_enable_auto_notification"
        private const val KEY_CURRENT_SONG = "key_current_song"
        private const val KEY_ACTION_COUNT = "key_action_count"

        /**
         * This is built once, on SharedStore.instance, when the companion is first used.
         */
        @JvmField
        val instance = SettingsRepository(SharedStore.instance)
    }
}
