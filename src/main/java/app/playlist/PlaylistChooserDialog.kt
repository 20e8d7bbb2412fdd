/*
 * Shows the playlists in a fully expanded bottom sheet, loaded through LoadPlaylistAction and
 * observed from playlistStatus. The add row runs onCreatePlaylist; a playlist row runs addTo,
 * which checks each song from the arguments against the database, shows a message and stops when
 * none are missing, and otherwise adds the missing ones with AddSongToPlaylistAction, shows
 * success, runs onFinished and dismisses.
 */
package app.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.music.core.data.cache.dao.PlaylistItem
import app.music.notification.model.Song
import app.ui.binding.DialogSelectPlaylistBinding
import app.utils.extensions.ToastUtils
import app.utils.extensions.ToastDuration
import com.fenvaria.play.R
import com.fenvaria.play.widget.playlist.DialogSelectPlaylistViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Picks the playlist to add songs to (the "arg_media_infos" argument). The first row asks for a
 * new playlist (onCreatePlaylist). A playlist that already holds every one of the songs is refused
 * with a message; otherwise the songs it lacks are added and onFinished runs.
 */
class PlaylistChooserDialog : BottomSheetDialogFragment() {

    @JvmField
    var onCreatePlaylist: (() -> Unit)? = null

    @JvmField
    var onFinished: (() -> Unit)? = null

    private val viewModel: DialogSelectPlaylistViewModel by viewModel()
    private val adapter = PlaylistVerticalAdapter(false)
    private lateinit var binding: DialogSelectPlaylistBinding

    fun setOnCreatePlaylist(action: (() -> Unit)?) {
        onCreatePlaylist = action
    }

    fun setOnFinished(action: (() -> Unit)?) {
        onFinished = action
    }

    /**
     * Read from the arguments on every access; with no arguments or no list under the key it is
     * empty, which makes missing empty too, so addTo shows the already-in-playlist message.
     */
    private val songs: List<Song>
        get() = arguments?.getParcelableArrayList<Song>(ARG_MEDIA_INFOS) ?: emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSelectPlaylistBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        binding.rcvPlaylist.layoutManager = LinearLayoutManager(context)
        binding.rcvPlaylist.adapter = adapter
        adapter.onAddClick = { onCreatePlaylist?.invoke() }
        // The position argument is ignored; only the PlaylistItem is used.
        adapter.onItemClickListener = { _: Any?, item: Any? -> addTo(item as PlaylistItem) }
        // Null data shows as an empty list.
        viewModel.playlistStatus.observe(viewLifecycleOwner) { adapter.replaceItems(it.data ?: emptyList<PlaylistItem>()) }
        lifecycleScope.launch { LoadPlaylistAction(viewModel)() }
    }

    private fun addTo(playlist: PlaylistItem) {
        lifecycleScope.launch {
            val dao = viewModel.musicDatabase.musicDao()
            // Keeps only songs not yet in the chosen playlist: for songs A and B where A is
            // already there, missing is [B] and only B is added.
            val missing = songs.filter { !dao.isSongInPlaylist(it.mediaId, playlist.id) }
            if (missing.isEmpty()) {
                ToastUtils.show(context, R.string.song_exist_in_playlist, ToastDuration.SHORT)
                return@launch
            }
            AddSongToPlaylistAction(viewModel, missing, playlist.id)()
            ToastUtils.show(context, R.string.add_to_playlist_success, ToastDuration.SHORT)
            onFinished?.invoke()
            // dismissAllowingStateLoss lets the dismissal go through even if the fragment's state
            // has already been saved by then.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val ARG_MEDIA_INFOS = "arg_media_infos"

        /** The same companion, under the name the top chart uses. */
        @JvmField
        val companion = this

        /**
         * Wraps the single song in the list argument that songs reads back.
         */
        fun newInstance(song: Song) = PlaylistChooserDialog().apply {
            arguments = Bundle().apply { putParcelableArrayList(ARG_MEDIA_INFOS, arrayListOf(song)) }
        }
    }
}
