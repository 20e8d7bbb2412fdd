/*
 * Robolectric tests that run MusicService end to end: connect queues silent WAV files as
 * NowPlaying rows, hands the service's browser binder to bindService and waits until
 * MusicServiceConnection has connected. play then posts the same tap-to-play event the screens
 * post. Each test drives the service through EventBus events, a session callback or the
 * sleep-timer dialog, and polls the client's playback state or the database with waitFor. The
 * shared service controller is created inside connect, and every test reaches connect. The
 * database is cleared before each test and the service is destroyed after it.
 */
package com.fenvaria.play.basemodules.service.exoplayer.media

import com.fenvaria.play.host.waitFor
import com.fenvaria.play.host.wav
import com.fenvaria.play.host.ControllerShadow
import com.fenvaria.play.host.SessionShadow

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.MediaStore
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.fragment.app.FragmentActivity
import androidx.media.MediaBrowserServiceCompat
import app.cache.entity.NowPlaying
import app.core.common.modules.service.player.event.NextMediaEvent
import app.core.common.modules.service.player.event.PlaySongToPlaylistEvent
import app.core.common.modules.service.player.event.RemoveItemNowPlayingEvent
import app.di.AppUtils.toSongItem
import app.di.core.prefs.SharedStore
import app.module.ui.AlarmDialogFragment
import app.music.player.data.settings.SettingsRepository
import app.music.notification.model.Song
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import app.music.player.media.service.playback.connection.MusicServiceConnection
import com.fenvaria.play.host.FakeMediaStore
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The two shadows pass the session's metadata and queue on to controllers, which Robolectric does
 * not do, so the client's LiveData sees queue changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SessionShadow::class, ControllerShadow::class])
class MusicServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only built here; create() runs in connect, so no test may touch service.get() before connect
     * or play.
     */
    private val service = Robolectric.buildService(MusicService::class.java)

    /**
     * Room will not clear tables on the main thread, which is the Robolectric test thread, so the
     * clear runs on IO. It gives each test an empty queue and an empty history.
     */
    @Before
    fun emptyQueue() = runBlocking { withContext(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() } }

    @After
    fun stopService() {
        service.destroy()
    }

    /**
     * Queues the files, starts MusicService as the system binds it and returns the connected client.
     * Robolectric's audio track takes samples faster than real time: repeat one keeps a song playing.
     */
    private fun connect(vararg names: String): Pair<MusicServiceConnection, List<NowPlaying>> {
        SharedStore.instance.put("key_repeat_mode", SettingsRepository.RepeatMode.REPEAT_ONE)
        // Each name becomes a 2-second silent file and a row whose last field is its index, so
        // ("one.wav", "two.wav") are stored with orders 0 and 1.
        val queue = names.mapIndexed { order, name ->
            NowPlaying(0, name, name, "Artist", 1000, wav(name, 2).path, "", 0, false, order.toLong()).also {
                runBlocking { AppDatabase.getInstance().insertNowPlaying(it, false) }
            }
        }
        val component = ComponentName(app, MusicService::class.java)
        // Any later bindService for this component receives the binder the created service returns
        // for the media browser interface, which is what the client's connection uses.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.create().get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        val client = MusicServiceConnection(app, component)
        // Nothing after this may read the client's state until loadingLiveData has turned false.
        waitFor("connection") { client.loadingLiveData.value == false }
        return client to queue
    }

    /** As connect, then plays the first file. */
    private fun play(vararg names: String): Pair<MusicServiceConnection, List<NowPlaying>> {
        val (client, queue) = connect(*names)
        // The tap-to-play event, as BaseViewModel.playNewMedia posts it.
        EventBus.getDefault().post(PlaySongToPlaylistEvent(queue[0].toSongItem()))
        // play returns only once the service reports STATE_PLAYING, so callers can post further
        // events straight away.
        waitFor("playing") { client.playbackStateLiveData.value!!.state == PlaybackStateCompat.STATE_PLAYING }
        return client to queue
    }

    @Test
    fun songOnStorageIsPlayedThroughTheClientAndQueueChangesReachThePlayer() {
        val (client, queue) = play("one.wav", "two.wav")
        val state = { client.playbackStateLiveData.value!! }
        // Queue item ids follow positions in the player's queue: "one.wav" is 0 and "two.wav" is
        // 1.
        assertEquals(0L, state().activeQueueItemId)
        // The song played is written to the listening history.
        waitFor("history") { runBlocking { AppDatabase.getInstance().musicDao().getRecentHistory(5) }.any { it.mediaId == "one.wav" } }

        EventBus.getDefault().post(NextMediaEvent())
        // The next event moves the active item from id 0 to id 1.
        waitFor("next song") { state().activeQueueItemId == 1L }

        // Removing the first song leaves the playing one first in the player's queue.
        EventBus.getDefault().post(RemoveItemNowPlayingEvent(queue[0].toSongItem()))
        // After "one.wav" is removed, "two.wav" moves from position 1 to position 0, so its id
        // drops to 0. The state must also still be PLAYING, so that a removal that stops playback
        // fails the wait.
        waitFor("removal") { state().activeQueueItemId == 0L && state().state == PlaybackStateCompat.STATE_PLAYING }
    }

    @Test
    fun aControllersPrepareOnlyLeavesTheChosenSongPaused() {
        // Only connected: nothing is playing, so a PAUSED state can come only from the prepare.
        val (client, queue) = connect("one.wav", "two.wav")
        // Robolectric has no media-session service to carry a controller's prepare: it goes to the
        // session's callback as that service hands it on.
        val connector = MusicService::class.java.getDeclaredField("mediaSessionConnector").apply { isAccessible = true }.get(service.get())
        // Both fields are read by their private names, mediaSessionConnector from the service and
        // componentListener from the connector. If either is renamed, getDeclaredField throws and
        // the test fails before it prepares anything.
        val callback = MediaSessionConnector::class.java.getDeclaredField("componentListener").apply { isAccessible = true }.get(connector)
        (callback as MediaSessionCompat.Callback).onPrepareFromMediaId(queue[1].id.toString(), null)
        // Prepare must select the chosen second row (active id 1) without starting it, so the
        // state has to be PAUSED.
        waitFor("prepared") { client.playbackStateLiveData.value!!.run { activeQueueItemId == 1L && state == PlaybackStateCompat.STATE_PAUSED } }
    }

    @Test
    fun nextAtTheEndOfADeviceSongWithoutNetworkQueuesAnotherDeviceSong() {
        // The app's media store queries now reach FakeMediaStore, which returns rows sorted by
        // title.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        // The only device song: "Other", backed by a real 2-second file, is what the next step is
        // expected to add to the queue.
        FakeMediaStore.rows += Song(7, "7", "Other", "Artist", 2000, wav("other.wav", 2).path, "", "", false, 0)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // The active network gets a fresh, empty capabilities object, so it reports no
        // capabilities at all.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        // A one-song queue: next has no later queue item to move to.
        play("one.wav")
        // Autoplay (on by default) takes over when repeat is off.
        SharedStore.instance.put("key_repeat_mode", SettingsRepository.RepeatMode.REPEAT_NONE)
        EventBus.getDefault().post(NextMediaEvent())
        // Success is judged on the stored queue, not on the player: a row titled "Other" must
        // appear in the now-playing table.
        waitFor("the device song queued") { runBlocking { AppDatabase.getInstance().musicDao().getAllNowPlaying() }.any { it.title == "Other" } }
    }

    @Test
    fun oneMinuteSleepTimerPausesPlayback() {
        val (client, _) = play("song.wav")
        // The dialog needs a FragmentActivity with a fragment manager to be shown.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AlarmDialogFragment()
        dialog.show(activity.supportFragmentManager, null)
        // (past the click guard's first 600 ms after boot)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The pickers open at 0 h 1 min.
        dialog.binding.tvSave.performClick()

        // A minute of looper time passes but playback stays on, because the timer is an
        // AlarmManager alarm and not a looper message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertEquals(PlaybackStateCompat.STATE_PLAYING, client.playbackStateLiveData.value!!.state)
        // Robolectric does not fire wall-clock alarms by itself.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Saving the dialog must have scheduled an alarm; !! fails the test if it did not.
        val timer = alarms.peekNextScheduledAlarm()!!
        // The alarm's trigger time must be the endTime the settings store.
        assertEquals(SettingsRepository.instance.endTime, timer.triggerAtTime)
        alarms.fireAlarm(timer)
        waitFor("pause") { client.playbackStateLiveData.value!!.state == PlaybackStateCompat.STATE_PAUSED }
        // Once the alarm has paused playback, endTime is reset to 0.
        assertEquals(0L, SettingsRepository.instance.endTime)
    }
}
