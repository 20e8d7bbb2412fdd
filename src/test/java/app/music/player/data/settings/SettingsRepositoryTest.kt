/*
 * Writes settings through one SettingsRepository over one SharedStore, then reads them through a
 * fresh store and repository on the same application context, so each value must have been
 * persisted rather than held in memory. Repeat mode and the top list are put straight into
 * SharedStore under their raw keys, "key_repeat_mode" and "KEY_MUSIC_TOP".
 */
package app.music.player.data.settings

import app.di.core.prefs.SharedStore
import app.music.core.data.model.song.LocalSongList
import app.music.notification.model.Song
import app.player.core.data.local.model.LocalSongItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {

    @Test
    fun settingsSurviveANewStore() {
        val context = RuntimeEnvironment.getApplication()
        val settings = SettingsRepository(SharedStore(context))
        settings.endTime = 1234L
        settings.setShuffleEnabled(true)
        settings.currentTheme = SettingsRepository.ThemeItem.DARK_THEME
        // Id 7 and media id "m7" are both checked after the restore, so the saved song keeps its
        // numeric id as well as its media id.
        settings.setCurrentSong(Song(7, "m7", "Title", "Artist", 1000, "http://x/7", "", "", true, 5))
        SharedStore(context).put("key_repeat_mode", SettingsRepository.RepeatMode.REPEAT_ALL)
        SharedStore(context).put("KEY_MUSIC_TOP", LocalSongList().apply { add(LocalSongItem("m1", "Top", "Owner")) })

        val store = SharedStore(context)
        val restored = SettingsRepository(store)
        assertEquals(1234L, restored.endTime)
        assertTrue(restored.isShuffleEnabled())
        assertTrue(restored.currentTheme.isDark)
        assertEquals(SettingsRepository.RepeatMode.REPEAT_ALL, restored.repeatMode())
        assertEquals("m7", restored.getCurrentSong()!!.mediaId)
        assertEquals(7L, restored.getCurrentSong()!!.id)
        assertEquals("Top", store.get("KEY_MUSIC_TOP", LocalSongList::class.java, null)!![0].title)
    }
}
