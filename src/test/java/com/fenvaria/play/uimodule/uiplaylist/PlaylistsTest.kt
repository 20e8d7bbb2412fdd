/*
 * UI test of the playlist flow: the playlist tab creates "Mix" through the name dialog, the
 * chooser dialog adds songs and refuses a duplicate, and the detail screen reorders the songs and
 * removes one. Each step is checked against both the DAO and the lists on screen. setUp clears the
 * database and registers MusicService's binder, because the view models connect to the player. tap
 * waits past the click guard before each row click.
 */
package com.fenvaria.play.uimodule.uiplaylist

import com.fenvaria.play.host.waitFor
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.media.MediaBrowserServiceCompat
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.playlist.detail.PlaylistSongAdapter
import app.music.notification.model.Song
import app.playlist.PlaylistNameDialog
import app.playlist.PlaylistChooserDialog
import app.playlist.main.PlaylistInsideMainFragment
import com.fenvaria.play.R
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import com.fenvaria.play.basemodules.service.exoplayer.media.MusicService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlaylistsTest {

    /**
     * A getter, so each use fetches the DAO from the current database instance.
     */
    private val dao get() = AppDatabase.getInstance().musicDao()

    private val service = Robolectric.buildService(MusicService::class.java)

    /** An empty database, and the player service bound as the system binds it (the view models connect to it). */
    @Before
    fun setUp() {
        // Room refuses a main-thread clear, and the test thread is the main thread, so the clear
        // runs on IO.
        runBlocking { withContext(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() } }
        val app = RuntimeEnvironment.getApplication()
        // The service is created here and destroyed after the test, and any bindService for its
        // component receives this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java),
            service.create().get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
    }

    @After
    fun stopService() {
        service.destroy()
    }

    /** Taps a row (after the click guard's 600 ms). */
    private fun tap(list: RecyclerView, position: Int) {
        // One second of looper time puts the click past the 600 ms guard, which would otherwise
        // ignore the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * The path points at no real file; playlist rows need only the Song's fields.
     */
    private fun song(n: Int) = Song(0, "media$n", "Song $n", "Artist", 1000, "/music/$n.mp3", "", "", false, 0)

    private fun choose(activity: FragmentActivity, songs: ArrayList<Song>) {
        val chooser = PlaylistChooserDialog()
        // The songs go in under the key the chooser reads its songs from.
        chooser.arguments = Bundle().apply { putParcelableArrayList("arg_media_infos", songs) }
        chooser.show(activity.supportFragmentManager, null)
        // The chooser is tapped only once row 1 exists, because row 0 is the create row and row 1
        // is the first playlist, here "Mix".
        waitFor("chooser list") { chooser.view?.findViewById<RecyclerView>(R.id.rcvPlaylist)?.findViewHolderForAdapterPosition(1) != null }
        tap(chooser.requireView().findViewById<RecyclerView>(R.id.rcvPlaylist)!!, 1)
    }

    @Test
    fun playlistIsCreatedFilledOpenedAndTrimmed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its list can be found straight away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PlaylistInsideMainFragment()).commitNow()
        val tab = activity.findViewById<RecyclerView>(R.id.rcvPlaylist)!!
        // Row 0 of the tab is the create row.
        waitFor("the create row") { tab.findViewHolderForAdapterPosition(0) != null }

        // An empty name is refused; a name makes the playlist, which the tab then lists.
        tap(tab, 0)
        val nameDialog = ShadowDialog.getLatestDialog() as PlaylistNameDialog
        nameDialog.binding.tvOk.performClick()
        // With no name typed, OK must leave the dialog open.
        assertTrue(nameDialog.isShowing)
        nameDialog.binding.nameInput.setText("Mix")
        // A second OK within the click guard's window would be ignored, so time passes first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        nameDialog.binding.tvOk.performClick()
        // Two items: the create row and the new "Mix".
        waitFor("the new playlist in the tab") { tab.adapter!!.itemCount == 2 }
        // single fails the test if anything other than exactly one playlist is named "Mix".
        val playlistId = runBlocking { dao.getAllPlaylists() }.single { it.name == "Mix" }.id

        // Two songs through the chooser; the first again is refused.
        choose(activity, arrayListOf(song(1), song(2)))
        waitFor("two songs added") { runBlocking { dao.getSongPlaylistsByPlaylistId(playlistId) }.size == 2 }
        // song(1) is already in "Mix", so the chooser must refuse it with the toast below.
        choose(activity, arrayListOf(song(1)))
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.song_exist_in_playlist) }
        // The refusal must leave the count at 2.
        assertEquals(2, runBlocking { dao.getSongPlaylistsByPlaylistId(playlistId) }.size)

        // The detail screen lists both; in sort mode the first is dragged below the second, then removed.
        val detail = Robolectric.buildActivity(DetailPlaylistActivity::class.java,
            Intent().putExtra("ARG_PLAYLIST_ID", playlistId)).setup().get()
        // The detail screen is opened with the playlist's id under the extra key it reads.
        val songs: RecyclerView = detail.binding.rcvSongs
        waitFor("the playlist's songs") { songs.findViewHolderForAdapterPosition(1) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        detail.binding.ivSort.performClick()
        // Sort mode shows each row's remove button, which the wait checks on row 0.
        waitFor("sort mode") { songs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.ivRemove)!!.isShown }
        val title = { position: Int -> songs.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.tvTitle)!!.text.toString() }
        // Remembered before the drag. With rows A, B, stays is B; the drag gives B, A; removing
        // position 1 removes A, leaving B.
        val stays = title(1)
        val adapter = songs.adapter as PlaylistSongAdapter
        adapter.onItemMove(0, 1)
        // onItemMove reorders the adapter's rows, and onMoved ends the drag.
        adapter.onMoved(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        songs.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.ivRemove)!!.performClick()
        // The tapped row leaves the list at once, before the playlist is read again.
        assertEquals(listOf(stays), adapter.items.map { (it as Song).title })
        // Both the stored rows and the adapter must come down to one.
        waitFor("one song left") { runBlocking { dao.getSongPlaylistsByPlaylistId(playlistId) }.size == 1 && songs.adapter!!.itemCount == 1 }
        // The row left in the database must be the one that stayed on screen.
        assertEquals(stays, runBlocking { dao.getSongPlaylistsByPlaylistId(playlistId) }.single().title)
    }
}
