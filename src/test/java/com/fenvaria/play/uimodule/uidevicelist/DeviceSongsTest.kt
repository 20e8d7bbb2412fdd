/*
 * UI tests of the device songs screen and the Recent tab over a fake media store. setUp grants the
 * storage permission, empties and registers FakeMediaStore, and hands MusicService's binder to
 * bindService so the screens' player connection can bind. audio writes a small file and builds its
 * Song. titles reads the titles of the bound rows and returns null until the list uses a
 * SongAdapter and every row is laid out, so waitFor retries until the whole list matches.
 */
package com.fenvaria.play.uimodule.uidevicelist

import com.fenvaria.play.host.waitFor
import com.fenvaria.play.host.FakeMediaStore
import com.fenvaria.play.host.MediaScannerShadow
import android.Manifest
import android.content.ComponentName
import androidx.media.MediaBrowserServiceCompat
import com.fenvaria.play.basemodules.service.exoplayer.media.MusicService
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.support.v4.media.MediaMetadataCompat
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.music.notification.SongUpdateTask
import app.music.notification.model.Song
import app.music.player.ui.adapter.SongAdapter
import app.song.options.SongOptionsDialog
import com.fenvaria.play.R
import com.fenvaria.play.uimodule.uimain.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * With this shadow, a scanFile call returns the file's FakeMediaStore uri in its callback instead
 * of only recording the path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScannerShadow::class])
class DeviceSongsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun audio(id: Long, title: String): Song {
        // The bytes are 64 zeros; the test only needs the file to exist so that a later delete can
        // be checked.
        val file = File(app.getExternalFilesDir(null), "$title.wav").apply { writeBytes(ByteArray(64)) }
        // id is set on the built Song, and mediaId is that id as text, so audio(2, "Beta") gives
        // id 2 and mediaId "2".
        return Song(0, id.toString(), title, "Artist", 1000, file.canonicalPath, "", "", false, 0).also { it.id = id }
    }

    /** The titles the list shows, once it shows the songs' adapter and has laid out every row. */
    private fun titles(list: RecyclerView): List<String>? {
        // null while the list has no SongAdapter yet (before load), which waitFor treats as not
        // yet matching.
        val adapter = list.adapter as? SongAdapter ?: return null
        return (0 until adapter.itemCount).map {
            // A position with no view holder makes the whole result null, so a partly laid-out
            // list never compares equal.
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tvTitle)?.text?.toString() ?: return null
        }
    }

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // rows live in a companion object and outlive each test, so they are cleared first.
        FakeMediaStore.rows.clear()
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        // As the system does: the screens' player connection gets the service's binder.
        val browse = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)
        // MusicService is created with the browser intent and its binder is registered for its
        // component.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), Robolectric.buildService(MusicService::class.java, browse).create().get().onBind(browse)
        )
    }

    @Test
    fun songsScreenListsFiltersAndDeletesTheDeviceSongs() {
        val alpha = audio(1, "Alpha")
        val beta = audio(2, "Beta")
        // Inserted Beta first; the expected order Alpha, Beta relies on the provider's sort by
        // title.
        FakeMediaStore.rows += listOf(beta, alpha)
        val screen = Robolectric.buildActivity(DeviceSongListActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rcvDeviceSong)!!
        waitFor("both songs") { titles(list) == listOf("Alpha", "Beta") }

        // Uppercase "BET" must still match "Beta", so the test expects the filter to ignore case.
        screen.findViewById<EditText>(R.id.edtSearch)!!.setText("BET")
        waitFor("the filtered list") { titles(list) == listOf("Beta") }
        // The clear button empties the query: the whole list is back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<View>(R.id.ivClear)!!.performClick()
        waitFor("both songs again") { titles(list) == listOf("Alpha", "Beta") }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Position 1 is Beta; its more button opens the options sheet tagged "Option".
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ivMore)!!.performClick()
        // Runs the pending fragment transaction so the sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("Option") as SongOptionsDialog
        // The sheet shows its delete row for downloaded songs only (its own rule); this is what that row runs.
        sheet.listener.onDelete(SongOptionsDialog.requireSong(sheet))
        // Three outcomes are checked: the row leaves the list, the file leaves storage, and the
        // provider keeps only Alpha, whose delete matched id 2.
        waitFor("the deleted song gone") { titles(list) == listOf("Alpha") }
        assertFalse(File(beta.path).exists())
        assertEquals(listOf(alpha), FakeMediaStore.rows)
    }

    @Test
    fun playedSongShowsInRecent() {
        val played = MediaMetadataCompat.Builder().putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "42")
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Played").putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, "/music/played.mp3").build()
        // update runs to completion first, so the Recent tab should list "Played" when it loads.
        runBlocking { SongUpdateTask(played).update() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page 2 of the main pager is the tab holding the recent list.
        main.findViewById<ViewPager2>(R.id.vpMain)!!.currentItem = 2
        // Any fragment whose view has an rcvSongList showing exactly "Played" passes; fragments
        // without a view give null and do not count.
        waitFor("the Recent tab") { main.supportFragmentManager.fragments.any { it.view?.findViewById<RecyclerView>(R.id.rcvSongList)?.let { list -> titles(list) == listOf("Played") } == true } }
    }
}
