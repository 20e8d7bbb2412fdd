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
import app.core.common.modules.service.player.event.PauseMusicByAlarmEvent
import app.core.common.modules.service.player.event.PlaySongToPlaylistEvent
import app.di.AppUtils.toSongItem
import app.music.player.media.service.playback.connection.MediaScanner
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
    private val service = Robolectric.buildService(MusicService::class.java)

    @Before
    fun emptyQueue() = runBlocking { withContext(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() } }

    @After
    fun stopService() {
        service.destroy()
    }

    @Test
    fun nowPlayingShowsTheQueueAndItsChangesReachThePlayer() {
        val queue = listOf("One", "Two").mapIndexed { order, title ->
            NowPlaying(0, "$title.wav", title, "Artist", 30000, wav("$title.wav", 30).path, "", 0, false, order.toLong())
                .also { runBlocking { AppDatabase.getInstance().insertNowPlaying(it, false) } }
        }
        val component = ComponentName(app, MusicService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.create().get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        val client = MediaScanner(app, component)
        MediaScanner.instance = client
        waitFor("connection") { client.loadingLiveData.value == false }
        EventBus.getDefault().post(PlaySongToPlaylistEvent(queue[0].toSongItem()))
        waitFor("playing") { client.playbackStateLiveData.value!!.state == PlaybackStateCompat.STATE_PLAYING }
        // Robolectric's audio track takes samples much faster than real time: paused (as the sleep timer
        // pauses), the first song stays on.
        EventBus.getDefault().post(PauseMusicByAlarmEvent())
        waitFor("paused") { client.playbackStateLiveData.value!!.state == PlaybackStateCompat.STATE_PAUSED }

        val binding = Robolectric.buildActivity(NowPlayingActivity::class.java).setup().get().binding
        waitFor("first title") { binding.tvTitle.text.toString() == "One" }

        // (past the click guard's first 600 ms after boot)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.playerView.viewBinding.ivNext.performClick()
        waitFor("second title") { binding.tvTitle.text.toString() == "Two" }

        // Swiping the first song out of the queue panel takes it out of the player's queue.
        val panel = binding.nowPlayingList
        waitFor("queue in the panel") { panel.adapter.itemCount == 2 }
        panel.adapter.onItemRemove(0)
        waitFor("removal") { client.playbackStateLiveData.value!!.activeQueueItemId == 0L }
        assertEquals("Two", binding.tvTitle.text.toString())
        assertEquals(listOf("Two"), runBlocking { AppDatabase.getInstance().musicDao().getAllNowPlaying() }.map { it.title })
    }
}
