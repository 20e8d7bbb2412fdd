/*
 * Shows the downloaded songs through a SongAdapter fed by DownloadedViewModel.result. The first
 * load starts in initView; later loads come from onSongPlayed and from the SongDownloadedEvent
 * subscriber, and each successful result replaces the list and passes to hideIf on the empty text
 * whether any songs remain. A tap goes to onSongClicked, and options open the song sheet tagged
 * "FROM_DOWNLOADED" with a SongOptionsListener bound to this view model.
 */
package app.player.download.downloaded

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.resource.ResourceState
import app.data.source.local.event.SongDownloadedEvent
import app.music.notification.model.Song
import app.music.player.hideIf
import app.music.player.ui.adapter.SongAdapter
import app.music.player.ui.song.SongOptionsListener
import app.player.action.ThemedActivity
import app.song.options.SongOptionsDialog
import app.ui.base.BasePlayerFragment
import app.ui.binding.FragmentDownloadListBinding
import com.fenvaria.play.R
import com.fenvaria.play.uimodule.BasePlayerViewModel
import com.fenvaria.play.uimodule.uidownload.listdownloaded.DownloadedViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Downloaded tab: the downloaded songs, each played from its file; its options are the song
 * lists' (queue, playlist, delete the file, share). Reloaded when a download finishes and after a
 * delete.
 */
class DownloadedFragment : BasePlayerFragment<FragmentDownloadListBinding>() {

    private val viewModel: DownloadedViewModel by viewModel()
    /**
     * Built lazily on first access; initView and setupListeners then share that one instance.
     */
    private val adapter by lazy { SongAdapter() }

    override fun getViewModel(): BasePlayerViewModel = viewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDownloadListBinding =
        FragmentDownloadListBinding.inflate(inflater, container)

    override fun initView() {
        binding.rcvSongs.layoutManager = LinearLayoutManager(context)
        binding.rcvSongs.adapter = adapter
        binding.tvEmpty.setText(R.string.downloaded_empty)
        // The load starts here rather than on resume; later reloads come only from a delete or a
        // finished download.
        viewModel.loadDownloadedSongs()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.result.observe(viewLifecycleOwner) {
            // Only success results touch the list; other states leave the previous list and empty
            // text as they are.
            if (it.status == ResourceState.STATE_SUCCESS) {
                // Null data counts as an empty list: songs becomes [], so hideIf on the empty text
                // receives false.
                val songs = it.data ?: emptyList()
                adapter.submitList(songs)
                binding.tvEmpty.hideIf(songs.isNotEmpty())
            }
        }
    }

    override fun setupListeners() {
        adapter.onItemClick = { _, song -> onSongClicked(song) }
        adapter.onOptionsClick = { _, _, song ->
            SongOptionsDialog.newInstance(song, "FROM_DOWNLOADED").apply {
                listener = SongOptionsListener(this, this@DownloadedFragment.requireActivity() as ThemedActivity<*>, viewModel)
                show(this@DownloadedFragment.childFragmentManager, "Option")
            }
        }
    }

    /** A delete succeeded (DeleteFileAction posts the song as a success). */
    override fun onSongPlayed(song: Song) {
        viewModel.loadDownloadedSongs()
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread whichever thread posted it, so the
     * reload can touch the view model from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSongDownloaded(event: SongDownloadedEvent) {
        viewModel.loadDownloadedSongs()
    }
}
