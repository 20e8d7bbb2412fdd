/*
 * Mirrors a MusicServiceConnection into LiveData and sends user playback commands back through its
 * transport controls. On construction it registers with EventBus and observes the connection's
 * playback state, metadata, loading flag and repeat mode forever, forwarding each into its own
 * LiveData. onCleared undoes each of these registrations. Shuffle and repeat commands go to the
 * controller and are also saved to SharedStore, and a PlaybackPositionRunnable is posted to the
 * main looper.
 */
package com.fenvaria.play.uimodule.uibase

import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.annotation.CallSuper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.di.AppUtils
import app.di.AppUtils.toSongItem
import app.music.player.media.service.playback.connection.EMPTY_PLAYBACK_STATE
import app.music.player.media.service.playback.connection.MusicServiceConnection
import app.music.player.media.service.playback.connection.NOTHING_PLAYING
import app.core.common.modules.service.player.event.LoadingEvent
import app.core.common.modules.service.player.event.PlaySongToPlaylistEvent
import app.music.notification.model.Song
import app.di.core.media.session.library.model.SongRepository
import app.music.player.data.settings.SettingsRepository
import app.di.core.prefs.SharedStore
import app.music.player.data.settings.SettingsRepository.RepeatMode
import app.di.player.base.PlaybackPositionRunnable
import app.di.player.event.PlaybackStateEvent
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * uiviewmodel基类
 */
    abstract class BaseViewModel(val mMusicServiceConnection: MusicServiceConnection) : ViewModel() {
        /** The connection, as the Java code reads it. */
        @JvmField
        val musicServiceConnection = mMusicServiceConnection
        val musicRepository = SongRepository.getInstance()
        /**
         * Holds the last state seen by playbackStateObserver, which metadataObserver pairs with
         * new metadata.
         */
        var playbackState:PlaybackStateCompat = EMPTY_PLAYBACK_STATE
        /**
         * True from construction until onCleared sets it false.
         */
        var isActive = true
        val database = AppDatabase.getInstance()

        @JvmField
        val mediaState = MutableLiveData<PlaybackStateEvent>()
        @JvmField
        val isLoading = MutableLiveData<Boolean>()
        @JvmField
        val repeatModeLiveData = MutableLiveData<Int>()
        @JvmField
        val isLinkLoading = MutableLiveData<Boolean>()
        /** Whether shuffle is on, as saved; toggleShuffle changes it. */
        @JvmField
        val isShuffle = MutableLiveData(SettingsRepository.instance.isShuffleEnabled())
        @JvmField
        val currentSong = MutableLiveData<Song>()
        @JvmField
        val playbackPosition = MutableLiveData<Long>().apply { postValue(0) }

        /**
         * Inside one launched job the row is inserted before the repository refresh, so the
         * refresh runs after the insert; the event then carries the same media turned back into a
         * song item.
         */
        fun playNewMedia(song: Song) {
            AppUtils.launch {
            val media = AppUtils.toNowPlaying(song, asOnline = false)
            database.insertNowPlaying(media, true)

            musicRepository.refresh()
            currentSong.postValue(song)
            EventBus.getDefault().post(PlaySongToPlaylistEvent(media.toSongItem()))
            }
        }

        //loading status of the music link
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onLoadingLinkMusic(event:LoadingEvent){
            // Called by EventBus because init registers this object.
            isLinkLoading.postValue(event.isLoading)
        }

        fun cycleRepeatMode(canSync: Boolean) {
            val controller = mMusicServiceConnection.transportControls()

            // With canSync the mode is forced to REPEAT_NONE, whatever the saved mode is.
            if (canSync) {
                controller.setRepeatMode(RepeatMode.REPEAT_NONE.repeatValue)
                SharedStore.instance.put(
                    "key_repeat_mode",
                    RepeatMode.REPEAT_NONE
                )
            } else
                when (SettingsRepository.instance.repeatMode()) {
                    // Otherwise the saved mode advances NONE to ALL, ALL to ONE, and ONE back to
                    // NONE, and each step sets both the controller and "key_repeat_mode".
                    RepeatMode.REPEAT_NONE -> {
                        controller.setRepeatMode(RepeatMode.REPEAT_ALL.repeatValue)
                        SharedStore.instance
                            .put("key_repeat_mode", RepeatMode.REPEAT_ALL)
                    }
                    RepeatMode.REPEAT_ALL -> {
                        controller.setRepeatMode(RepeatMode.REPEAT_ONE.repeatValue)
                        SharedStore.instance
                            .put("key_repeat_mode", RepeatMode.REPEAT_ONE)
                    }
                    RepeatMode.REPEAT_ONE -> {
                        controller.setRepeatMode(RepeatMode.REPEAT_NONE.repeatValue)
                        SharedStore.instance
                            .put("key_repeat_mode", RepeatMode.REPEAT_NONE)
                    }
                }
        }

        fun toggleShuffle() {
            val controller = mMusicServiceConnection.transportControls()
            // The new mode is the opposite of the saved flag: saved true sends SHUFFLE_MODE_NONE,
            // and isShuffle and "key_shuffle_mode" both become false.
            val mode =
                if (SettingsRepository.instance.isShuffleEnabled()) PlaybackStateCompat.SHUFFLE_MODE_NONE
                else PlaybackStateCompat.SHUFFLE_MODE_ALL
            controller.setShuffleMode(mode)
            isShuffle.postValue(mode == PlaybackStateCompat.SHUFFLE_MODE_ALL)
            SharedStore.instance.put(
                "key_shuffle_mode",
                mode == PlaybackStateCompat.SHUFFLE_MODE_ALL
            )
        }

    protected val mainHandler = Handler(Looper.getMainLooper())

    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        // A null state is stored as EMPTY_PLAYBACK_STATE, and missing metadata is sent as
        // NOTHING_PLAYING, so mediaState always gets both parts.
        playbackState = it ?: EMPTY_PLAYBACK_STATE
        val metadata = mMusicServiceConnection.metadataLiveData.value ?: NOTHING_PLAYING
        mediaState.postValue(PlaybackStateEvent(state = this.playbackState, metadata))
    }

    private val loadingObserver = Observer<Boolean> {
        isLoading.postValue(it)
    }

    private val repeatModeObserver = Observer<Int>{
        repeatModeLiveData.postValue(it)
    }

    private val metadataObserver = Observer<MediaMetadataCompat> {
        // Pairs the new metadata with the last state stored by playbackStateObserver, so an update
        // here never changes playbackState.
        mediaState.postValue(PlaybackStateEvent(state = this.playbackState, it))
    }

        init {
            EventBus.getDefault().register(this)
            // observeForever has no lifecycle owner, so each observer stays attached until
            // onCleared removes it.
            mMusicServiceConnection.playbackStateLiveData.observeForever(playbackStateObserver)
            mMusicServiceConnection.metadataLiveData.observeForever(metadataObserver)
            mMusicServiceConnection.loadingLiveData.observeForever(loadingObserver)
            mMusicServiceConnection.repeatModeLiveData.observeForever(repeatModeObserver)
            // PlaybackPositionRunnable runs 100 ms after construction on the main looper.
            mainHandler.postDelayed(
                PlaybackPositionRunnable(this), 100)

        }

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        mMusicServiceConnection.playbackStateLiveData.removeObserver(playbackStateObserver)
        mMusicServiceConnection.metadataLiveData.removeObserver(metadataObserver)
        mMusicServiceConnection.loadingLiveData.removeObserver(loadingObserver)
        mMusicServiceConnection.repeatModeLiveData.removeObserver(repeatModeObserver)
        // Unregistering from EventBus here balances the register call in init, after the four
        // observers are removed.
        isActive = false
        EventBus.getDefault().unregister(this)
    }

        fun togglePlayback(
            song: Song,
            isTogglePause: Boolean = true
        ) {
            val nowPlaying = mMusicServiceConnection.metadataLiveData.value

            val controller = mMusicServiceConnection.transportControls()
            val playbackState = mMusicServiceConnection.playbackStateLiveData.value

            // Buffering and paused count as active along with playing, so clicking the current
            // song while paused can resume it.
            val isPlaying = playbackState != null &&
                (playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                    playbackState.state == PlaybackStateCompat.STATE_PLAYING ||
                    playbackState.state == PlaybackStateCompat.STATE_PAUSED)

            // The song is current only when its id equals the long stored under the NOWPLAYING_ID
            // key in the metadata bundle.
            if (isPlaying && song.id == nowPlaying?.bundle?.getLong(
                    "android.media.metadata.METADATA_KEY_NOWPLAYING_ID"
                )) {
                mMusicServiceConnection.playbackStateLiveData.value?.let { playbackState ->
                    when {
                        playbackState.isPlaying -> {
                            // With isTogglePause false, a click on the song that is playing leaves
                            // it playing.
                            if (isTogglePause) controller.pause()
                        }
                        playbackState.isPlayEnabled -> controller.play()
                        else -> {
                            logW(
                                "Playable item clicked but neither play nor pause are enabled!" +
                                    " (mediaId=${song.mediaId})"
                            )
                        }
                    }
                }
            } else {
                // Any other song starts fresh: id 7 is sent as mediaId "7" with no extras.
                controller.playFromMediaId(song.id.toString(), null)
            }
        }
}
