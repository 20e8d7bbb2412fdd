/*
 * Shows the songs found on the device in a searchable list inside a player screen, with everything
 * wired up in setupViews. The view model's result LiveData drives the list: a skeleton placeholder
 * covers it while loading, and the adapter gets the songs on success. Debounced search text
 * filters the view model's song list and posts the matches back into that same LiveData. A
 * successful delete reloads the songs, tapping a song plays it, and the options button opens a
 * dialog.
 */
package com.fenvaria.play.uimodule.uidevicelist

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.ads.AdsManager
import app.data.result.Resource
import app.common.resource.ResourceState
import app.ui.binding.SearchListBinding as ActivityDeviceSonglistBinding
import app.song.options.SongOptionsDialog
import app.music.player.gone
import app.music.player.hideIf
import app.music.player.hideKeyboard
import app.music.player.setOnClickWithoutAds
import app.music.player.textChanges
import app.music.player.ui.adapter.SongAdapter
import app.player.core.ui.base.player.BasePlayerActivity
import app.music.player.ui.song.SongOptionsListener
import com.fenvaria.play.R
import com.fenvaria.play.uimodule.BasePlayerViewModel
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSongListActivity: BasePlayerActivity<ActivityDeviceSonglistBinding>() {
    private val viewModel: DeviceViewModel by viewModel ()
    /**
     * Created on first use; the same instance goes to the skeleton screen and is later set as the
     * RecyclerView's adapter.
     */
    private val adapter by lazy {
        SongAdapter()
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getViewModel(): BasePlayerViewModel  = viewModel
    override fun getBackgroundImage(): AppCompatImageView  = binding.ivBackground
    override fun getBackgroundForeground(): AppCompatImageView  = binding.ivBackgroundForeground
    override fun getPlayerContainer(): FrameLayout = binding.framePlayer
    override fun getLayoutId(): Int {
        return R.layout.activity_device_songlist
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityDeviceSonglistBinding =
        ActivityDeviceSonglistBinding.inflate(inflater)

    override fun setupNativeAd() {
        binding.nativeAd.gone()
        binding.spaceAds.gone()
    }

    override fun setupViews() {
        AdsManager.companion.getInstance().loadNativeAd(this, binding.nativeAd, binding.spaceAds)
        super.setupViews()
        // The skeleton shows placeholder rows from item_skeleton_search until the result observer
        // hides it on success or error.
        val skeletonScreen = binding.rcvDeviceSong.run {
            RecyclerViewSkeletonScreen.Builder(binding.rcvDeviceSong).apply {
                adapter(this@DeviceSongListActivity.adapter)
                load(R.layout.item_skeleton_search)
            }.show()
        }

        // Filtering runs once 200 ms after the last keystroke, not once per letter; collection
        // stops when the lifecycle scope is cancelled.
        binding.edtSearch.textChanges().debounce(200).onEach {
            binding.tvPlayAll.hideIf(it.isNullOrBlank())

            val query = it.toString()
            // Matching is a case-insensitive substring test on title or artist, so the query "ro"
            // matches the title "Rock Song" and the artist "Taro"; a blank query restores the full
            // list.
            val filteredList = if (query.isBlank())
                viewModel.songs
            else viewModel.songs.filter {
                song ->
                song.title.lowercase().contains(query.lowercase())
                        || song.artist.lowercase().contains(query.lowercase()) }
            // Filtered results go through the same LiveData as loading, so the observer below
            // updates the adapter and the count in the title to the filtered size.
            viewModel.mutableResult.postValue(Resource.success(filteredList))
        }.launchIn(lifecycleScope)

        binding.ivClear.setOnClickWithoutAds {
            binding.edtSearch.setText("")
            binding.edtSearch.hideKeyboard()
        }
        binding.ivBack.setOnClickWithoutAds { finish() }
        binding.tvPlayAll.setOnClickWithoutAds {
            viewModel.playAllSong(viewModel.songs)
        }
        binding.rcvDeviceSong.layoutManager = LinearLayoutManager(this)
        binding.rcvDeviceSong.adapter = adapter
        // Loading starts before the observers attach; LiveData delivers its latest value when
        // observed, so the first state is still received.
        viewModel.loadDeviceSongs()
        // A song whose file was deleted (DeleteFileAction's result) leaves the list.
        viewModel.deleteStatus.observe(this) {
            if (it.status == ResourceState.STATE_SUCCESS) viewModel.loadDeviceSongs()
        }
        viewModel.result.observe(this) {
            // Null data becomes an empty list, so the title then shows a count of (0).
            val result = it.data ?: mutableListOf()
            when (it.status) {
                ResourceState.STATE_SUCCESS -> {
                    skeletonScreen.hide()
                    adapter.submitList(result)
                    binding.tvTitle.text = getString(R.string.device) + "(${result.size})"
                }
                ResourceState.STATE_LOADING -> {
                    // Old rows are cleared before the skeleton covers the list.
                    adapter.clear()
                    skeletonScreen.show()
                }
                ResourceState.STATE_ERROR -> {
                    // On error only the skeleton is removed; rows cleared during loading stay
                    // cleared, and the title keeps its previous count.
                    skeletonScreen.hide()
                }
            }
        }
        adapter.onItemClick = { _, song ->
            playSong(song)
        }
        adapter.onOptionsClick = { _, _, song ->
            SongOptionsDialog.newInstance(song, "FROM_DEVICE_LIST").apply {
                listener = SongOptionsListener(this, this@DeviceSongListActivity)
                show(supportFragmentManager, "Option")
            }
        }
    }

    /**
     * Each access reads the binding from the base class instead of keeping its own copy.
     */
    private val binding: ActivityDeviceSonglistBinding
        get() = getBinding()

}
