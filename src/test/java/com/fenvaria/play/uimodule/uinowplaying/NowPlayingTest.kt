/*
 * UI tests of the now-playing screen against a bound MusicService. connect registers the service's
 * binder and installs the client as MusicServiceConnection.instance, so the screen's view model
 * talks to it. pauseWhenPlaying waits for playback to start and then pauses it, so the first song
 * keeps its title while the screen is checked. player reads ExoPlayer's own queue through
 * reflection, so each check can compare the stored now-playing rows with the player's items
 * position by position. The database is cleared before each test and the service is destroyed
 * after it.
 */
package com.fenvaria.play.uimodule.uinowplaying

import com.fenvaria.play.host.waitFor
import com.fenvaria.play.host.wav
import com.fenvaria.play.host.ControllerShadow
import com.fenvaria.play.host.SessionShadow

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import app.cache.entity.NowPlaying
import app.core.common.modules.service.player.media.tag.NowPlayingTag
import app.music.notification.model.Song
import app.song.options.SongOptionsDialog
import app.di.core.prefs.SharedStore
import app.music.player.data.settings.SettingsRepository
import com.google.android.exoplayer2.Player
import app.core.common.modules.service.player.event.PauseMusicByAlarmEvent
import app.core.common.modules.service.player.event.PlaySongToPlaylistEvent
import app.di.AppUtils.toSongItem
import app.music.player.media.service.playback.connection.MusicServiceConnection
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import com.fenvaria.play.basemodules.service.exoplayer.media.MusicService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SessionShadow::class, ControllerShadow::class])
class NowPlayingTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Created in connect and destroyed after each test; player() reads it, so it is valid only
     * after connect.
     */
    private val service = Robolectric.buildService(MusicService::class.java)

    /**
     * Room refuses a main-thread clear, and the test thread is the main thread, so the clear runs
     * on IO.
     */
    @Before
    fun emptyQueue() = runBlocking { withContext(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() } }

    @After
    fun stopService() {
        service.destroy()
    }

    /** MusicService bound as the system binds it (repeating one song), and the app's connection to it. */
    private fun connect(): MusicServiceConnection {
        SharedStore.instance.put("key_repeat_mode", SettingsRepository.RepeatMode.REPEAT_ONE)
        val component = ComponentName(app, MusicService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.create().get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        val client = MusicServiceConnection(app, component)
        // The activity's view model reaches the player through this shared instance, so it must be
        // set before the screen is built.
        MusicServiceConnection.instance = client
        waitFor("connection") { client.loadingLiveData.value == false }
        return client
    }

    /**
     * Robolectric's audio track takes samples much faster than real time: paused (as the sleep timer
     * pauses), the first song stays on.
     */
    private fun pauseWhenPlaying(client: MusicServiceConnection) {
        // Pausing before the player has started could be undone by the start, so the pause waits
        // for PLAYING.
        waitFor("playing") { client.playbackStateLiveData.value!!.state == PlaybackStateCompat.STATE_PLAYING }
        EventBus.getDefault().post(PauseMusicByAlarmEvent())
        waitFor("paused") { client.playbackStateLiveData.value!!.state == PlaybackStateCompat.STATE_PAUSED }
    }

    /** The queue entries of the player's items, in the player's order, and the playing one's place. */
    private fun player(): Pair<List<Long>, Int> {
        // exoPlayer$delegate is the field Kotlin generates for a by-lazy property named exoPlayer;
        // reading value creates the player if it does not exist yet.
        val delegate = MusicService::class.java.getDeclaredField("exoPlayer\$delegate").apply { isAccessible = true }
        val player = (delegate.get(service.get()) as Lazy<*>).value as Player
        // Maps each item's tag to its row id, so rows with ids 5 and 6 with the second playing
        // give ([5, 6], 1).
        return (0 until player.mediaItemCount).map {
            (player.getMediaItemAt(it).localConfiguration!!.tag as NowPlayingTag).nowPlayingId
        } to player.currentMediaItemIndex
    }

    /**
     * Reads the stored queue in the DAO's order, which the checks compare with the player's order.
     */
    private fun stored() = runBlocking { AppDatabase.getInstance().musicDao().getAllNowPlaying() }

    @Test
    fun nowPlayingShowsTheQueueAndItsChangesReachThePlayer() {
        // Two 30-second files, stored before connect with orders 0 and 1.
        val queue = listOf("One", "Two").mapIndexed { order, title ->
            NowPlaying(0, "$title.wav", title, "Artist", 30000, wav("$title.wav", 30).path, "", 0, false, order.toLong())
                .also { runBlocking { AppDatabase.getInstance().insertNowPlaying(it, false) } }
        }
        val client = connect()
        EventBus.getDefault().post(PlaySongToPlaylistEvent(queue[0].toSongItem()))
        pauseWhenPlaying(client)

        val binding = Robolectric.buildActivity(NowPlayingActivity::class.java).setup().get().binding
        waitFor("first title") { binding.tvTitle.text.toString() == "One" }

        // (past the click guard's first 600 ms after boot)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Next comes from the player view's own button, the way a user would press it.
        binding.playerView.viewBinding.ivNext.performClick()
        waitFor("second title") { binding.tvTitle.text.toString() == "Two" }

        // Swiping the first song out of the queue panel takes it out of the player's queue.
        val panel = binding.nowPlayingList
        // The panel's adapter must hold both rows before a row can be removed by position.
        waitFor("queue in the panel") { panel.adapter.itemCount == 2 }
        panel.adapter.onItemRemove(0)
        // With "One" gone, "Two" moves to position 0, so its queue id becomes 0.
        waitFor("removal") { client.playbackStateLiveData.value!!.activeQueueItemId == 0L }
        assertEquals("Two", binding.tvTitle.text.toString())
        // The removal must reach the database too, leaving only "Two".
        assertEquals(listOf("Two"), runBlocking { AppDatabase.getInstance().musicDao().getAllNowPlaying() }.map { it.title })
    }

    @Test
    fun playNextAfterADragKeepsTheStoredQueueAndThePlayersTheSame() {
        // Connected with an empty database; the queue comes from playAllSong below.
        val client = connect()
        val activity = Robolectric.buildActivity(NowPlayingActivity::class.java).setup().get()
        val binding = activity.binding
        // Three 30-second files queued through the view model, which starts "One".
        activity.getViewModel().playAllSong(listOf("One", "Two", "Three").map {
            Song(0, "$it.wav", it, "Artist", 30000, wav("$it.wav", 30).path, "", "", false, 0)
        })
        pauseWhenPlaying(client)

        // Another path writes the queue: "Three" is dragged above "Two" in the queue panel.
        val panel = binding.nowPlayingList
        waitFor("queue in the panel") { panel.adapter.itemCount == 3 }
        // onItemMove moves the row in the adapter, and onMoved ends the drag. The order goes from
        // One, Two, Three to One, Three, Two.
        panel.adapter.onItemMove(2, 1)
        panel.adapter.onMoved(2, 1)
        // The drag passes only when the stored ids match the player's ids in the same order and
        // the second stored row is "Three".
        waitFor("the drag") { stored().map { it.id } == player().first && stored()[1].title == "Three" }
        // Then the playing "One" is dragged below "Three".
        panel.adapter.onItemMove(0, 1)
        // Moving position 0 to 1 gives Three, One, Two.
        panel.adapter.onMoved(0, 1)
        waitFor("the second drag") { stored().map { it.id } == player().first && stored()[1].title == "One" }

        // The song menu's Play next on the playing song queues a copy of it after it; Next plays the copy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.ivMore.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (activity.supportFragmentManager.findFragmentByTag("Option") as SongOptionsDialog).mViewBinding.lnAddNextPlay.performClick()
        // The copy must appear in both places: four stored rows with the same ids, in the same
        // order, as the player's items.
        waitFor("the copy") { stored().size == 4 && stored().map { it.id } == player().first }
        // The copy sits right after the playing "One", at index 2.
        assertEquals(listOf("Three", "One", "One", "Two"), stored().map { it.title })

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.playerView.viewBinding.ivNext.performClick()
        // Next lands on player index 2, the copy, so the title shown must equal stored()[2].title,
        // which is "One".
        waitFor("next") { player().second == 2 && binding.tvTitle.text.toString() == stored()[2].title }
    }
}
