/*
 * Lists the trending songs in a pull-to-refresh list. Each trendingState value turns the refresh
 * spinner on only while loading, replaces the rows on success and shows an error message on error,
 * keeping the old rows. Songs load once when observing starts and again on each pull. A row plays
 * its song or opens an options sheet whose listener gets this activity.
 */
package com.fenvaria.play.uimodule.uitrending

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.resource.ResourceState
import app.di.AppUtils
import app.di.AppUtils.toSong
import app.music.notification.model.Song
import app.music.player.gone
import app.music.player.setOnClickWithoutAds
import app.player.core.data.local.model.LocalSongItem
import app.player.core.ui.base.player.BasePlayerActivity
import app.song.options.SongOptionsDialog
import app.trending.ui.TrendingSongListener
import app.ui.binding.ActivityTrendingBinding
import app.ui.search.adapter.SongSearchResultAdapter
import com.fenvaria.play.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The top chart for the device's country; pull to load it again. Each song plays or opens its
 * options.
 */
class TrendingActivity : BasePlayerActivity<ActivityTrendingBinding>() {

    private val mViewModel: TrendingViewModel by viewModel()
    private val adapter by lazy { SongSearchResultAdapter() }

    override fun getViewModel(): TrendingViewModel = mViewModel
    override fun getBackgroundImage(): AppCompatImageView = binding.ivBackground
    override fun getBackgroundForeground(): AppCompatImageView = binding.ivBackgroundForeground
    override fun getPlayerContainer(): FrameLayout = binding.framePlayer
    override fun getLayoutId(): Int = R.layout.activity_trending
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityTrendingBinding =
        ActivityTrendingBinding.inflate(layoutInflater)

    fun downloadSong(song: Song) = downloadSongWithReward(song)

    override fun setupViews() {
        super.setupViews()
        binding.rcvTrending.layoutManager = LinearLayoutManager(this)
        binding.rcvTrending.adapter = adapter
    }

    override fun observeViewModel() {
        mViewModel.trendingState.observe(this) {
            // Set on every state, so success and error both stop the spinner.
            binding.swipeRefresh.isRefreshing = it.status == ResourceState.STATE_LOADING
            binding.tvMessage.gone()
            when (it.status) {
                // Null data empties the list.
                ResourceState.STATE_SUCCESS -> adapter.replaceItems(it.data ?: emptyList<LocalSongItem>())
                // The rows from the last success stay under the error message.
                ResourceState.STATE_ERROR -> {
                    binding.tvMessage.setText(R.string.error_load_online)
                    AppUtils.show(binding.tvMessage)
                }
                else -> {}
            }
        }
        // Runs after the observer is registered, so the first state reaches it.
        mViewModel.loadAllSongs()
    }

    override fun setupListeners() {
        binding.ivBack.setOnClickWithoutAds { finish() }
        // A pull reloads the same list; the observer then replaces the rows.
        binding.swipeRefresh.setOnRefreshListener { mViewModel.loadAllSongs() }
        adapter.onItemClickListener = { _, item -> playSong((item as LocalSongItem).toSong()) }
        adapter.onItemChildClickListener = { _, _, item ->
            SongOptionsDialog.newInstance((item as LocalSongItem).toSong(), "FROM_TRENDING").apply {
                // The listener gets both the sheet and this activity, to act on the chosen song.
                listener = TrendingSongListener(this, this@TrendingActivity)
                show(supportFragmentManager, "Option")
            }
        }
    }
}
