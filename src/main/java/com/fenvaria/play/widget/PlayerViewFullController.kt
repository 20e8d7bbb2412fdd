/*
 * A full-screen player control bar with a seek bar and buttons for shuffle, previous, play/pause,
 * next and repeat. Button taps go to onPlayerAction, and the queue button calls onShowPlaying. The
 * host feeds playback state in through updateDuration, updateProgress, setIsLoading, setPlayState,
 * setRepeatMode and setShuffleEnable. The seek bar works in whole seconds, and times are converted
 * to and from milliseconds at its edges. isSeeking stops progress updates from moving the bar
 * while the user drags it.
 */
package com.fenvaria.play.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import app.di.AppUtils
import app.music.player.data.settings.SettingsRepository
import app.music.core.databinding.ViewPlayFullControllerBinding
import app.module.ui.BasePlayerView
import com.fenvaria.play.R
import kotlinx.coroutines.delay
import kotlin.math.min

class PlayerViewFullController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BasePlayerView(context, attrs, defStyle) {

    /**
     * The binding is inflated and attached to this view in init, before viewBinding copies it.
     */
    private val mViewBinding: ViewPlayFullControllerBinding
    var onShowPlaying: (() -> Unit)? = null

    init {
        mViewBinding = ViewPlayFullControllerBinding.inflate(LayoutInflater.from(context), this, true)

        // A placeholder range is set until updateDuration replaces it with the track length in
        // seconds.
        mViewBinding.seekBarPlayer.max = 100
        mViewBinding.seekBarPlayer.progress = 0

        AppUtils.setOnSafeClick(mViewBinding.ivShuffle) {
            onPlayerAction?.onShuffle()
        }
        AppUtils.setOnSafeClick(mViewBinding.lnListPlaying) {
            onShowPlaying?.invoke()
        }
        AppUtils.setOnSafeClick(mViewBinding.ivPrevious) {
            onPlayerAction?.onPrevious()
        }
        AppUtils.setOnSafeClick(mViewBinding.ivPlayOrPause) {
            onPlayerAction?.onPlayOrPause(currentSong)
        }
        AppUtils.setOnSafeClick(mViewBinding.ivNext) {
            onPlayerAction?.onNext()
        }
        AppUtils.setOnSafeClick(mViewBinding.ivRepeat) {
            onPlayerAction?.onRepeat()
        }
        // The initial shuffle and repeat icons are taken from the saved settings.
        setShuffleEnable(SettingsRepository.instance.isShuffleEnabled())
        setRepeatMode(SettingsRepository.instance.repeatMode().repeatValue)
        mViewBinding.seekBarPlayer.setOnSeekBarChangeListener(SeekBarListener())
    }

    /** The controls' views, for the now-playing screen (its queue button). */
    @JvmField
    val viewBinding: ViewPlayFullControllerBinding = mViewBinding

    // While true, playback progress updates do not move the seek bar
    private var isSeeking = false
    inner class SeekBarListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                // Progress is in seconds, so it is multiplied by 1000 for the ms-based formatter.
                // Only drags update the label here; playback updates set it in updateProgress.
                mViewBinding.tvProgressTime.text = AppUtils.formatDuration(progress * 1000L)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            isSeeking = true
        }

        /**
         * The seek is sent at once, but isSeeking stays true for 50 ms more, so progress updates
         * in that window are still ignored.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            seekBar?.run {
                playerSeek(this)
                AppUtils.launch {
                    delay(50)
                    isSeeking = false
                }
            }
        }

        private fun playerSeek(seekBar: SeekBar) {
            // The target is clamped to one second before the end. For example, with max 180 and
            // progress 180, the seek goes to 179000 ms.
            onPlayerAction?.onSeek(min(seekBar.max - 1, seekBar.progress) * 1000L)
        }

    }

    override fun updateDuration(duration: Long) {
        // Milliseconds are truncated to whole seconds, so 215500 ms gives a max of 215.
        mViewBinding.seekBarPlayer.max = (duration / 1000).toInt()
        mViewBinding.tvDuration.text = AppUtils.formatDuration(duration)
    }

    override fun updateProgress(progress: Long) {
        if (!isSeeking) {
            // This uses the same seconds conversion as the max. The label still shows the full-ms
            // value, formatted.
            mViewBinding.seekBarPlayer.progress = (progress / 1000).toInt()
            mViewBinding.tvProgressTime.text = AppUtils.formatDuration(progress)
        }
    }

    override fun setIsLoading(isLoading: Boolean) {
        // Exactly one of the spinner and the play/pause button is visible; the animation pauses
        // while the spinner is hidden.
        if (isLoading) {
            mViewBinding.progressLoading.playAnimation()
        } else {
            mViewBinding.progressLoading.pauseAnimation()
        }
        AppUtils.setVisible(mViewBinding.progressLoading, isLoading)
        AppUtils.setVisible(mViewBinding.ivPlayOrPause, !isLoading)
    }

    override fun setPlayState(isPlaying: Boolean) {
        mViewBinding.ivPlayOrPause.setImageResource(if (isPlaying) R.drawable.icon_pause_in_nowplaying else R.drawable.icon_play_in_nowplaying)
    }

    /**
     * The int is matched against the enum repeatValue; any value that is neither one nor all gets
     * the plain repeat icon.
     */
    fun setRepeatMode(repeatMode: Int) {
        mViewBinding.ivRepeat.setImageResource(
            when (repeatMode) {
                SettingsRepository.RepeatMode.REPEAT_ONE.repeatValue -> R.drawable.icon_repeat_one
                SettingsRepository.RepeatMode.REPEAT_ALL.repeatValue -> R.drawable.icon_repeat_all
                else -> R.drawable.icon_repeat
            }
        )
    }

    override fun setShuffleEnable(enable: Boolean) {
        // The selected state is what marks shuffle as on; the icon's drawable decides how it
        // looks.
        mViewBinding.ivShuffle.isSelected = enable
    }
}
