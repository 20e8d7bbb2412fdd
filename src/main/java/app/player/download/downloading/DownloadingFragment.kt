/*
 * Polls DownloadingViewModel once a second while resumed: onResume posts the refresh runnable to a
 * main-thread handler, each run asks for the tasks and posts itself again after 1000 ms, and
 * onPause removes it. Each successful mutableResult replaces the adapter's rows and passes to
 * hideIf on the empty text whether any items remain.
 */
package app.player.download.downloading

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.resource.ResourceState
import app.music.player.hideIf
import app.ui.base.BasePlayerFragment
import app.ui.binding.FragmentDownloadListBinding
import com.fenvaria.play.R
import com.fenvaria.play.uimodule.BasePlayerViewModel
import com.fenvaria.play.uimodule.uidownload.listdownloading.DownloadingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Downloading tab: each download not yet completed, with its progress and status, read again
 * every second while the tab is shown.
 */
class DownloadingFragment : BasePlayerFragment<FragmentDownloadListBinding>() {

    private val viewModel: DownloadingViewModel by viewModel()
    private val adapter by lazy { DownloadingAdapter() }
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posts itself again on every run, so one post starts a loop that only removeCallbacks ends;
     * the first run loads at once, with no delay.
     */
    private val refresh = object : Runnable {
        override fun run() {
            viewModel.loadDownloadingTasks()
            handler.postDelayed(this, 1000)
        }
    }

    override fun getViewModel(): BasePlayerViewModel = viewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDownloadListBinding =
        FragmentDownloadListBinding.inflate(inflater, container)

    override fun initView() {
        binding.rcvSongs.layoutManager = LinearLayoutManager(context)
        binding.rcvSongs.adapter = adapter
        binding.tvEmpty.setText(R.string.downloading_empty)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.mutableResult.observe(viewLifecycleOwner) {
            // Non-success states leave the shown rows unchanged; null data shows as an empty list.
            if (it.status == ResourceState.STATE_SUCCESS) {
                val items = it.data ?: emptyList()
                adapter.submitList(items)
                binding.tvEmpty.hideIf(items.isNotEmpty())
            }
        }
    }

    override fun setupListeners() {}

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause, so the loop runs only while the tab is resumed.
        handler.post(refresh)
    }

    override fun onPause() {
        super.onPause()
        // Removes every pending post of this runnable, so the chain stops even in the middle of a
        // wait.
        handler.removeCallbacks(refresh)
    }
}
