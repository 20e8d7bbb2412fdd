/*
 * Rows of a song list. submitList replaces the whole list and redraws every row. Each bind fills
 * the texts, picks where the cover comes from, and sets the click handlers. Those handlers report
 * the row's position at tap time along with its song.
 */
package app.music.player.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppUtils
import app.music.notification.model.Song
import app.music.player.image.ImageLoader
import app.music.player.image.source.ImageSource
import com.fenvaria.play.R

/** The rows of a song list (the song row of the search results): cover, title, artist, duration and options. */
class SongAdapter : RecyclerView.Adapter<SongAdapter.SongViewHolder>() {
    /**
     * The adapter's own copy: changes to the caller's list show only after the list is submitted
     * again.
     */
    private val items = ArrayList<Song>()
    /**
     * Set by the screen. While null, taps on a row do nothing.
     */
    var onItemClick: ((Int, Song) -> Unit)? = null
    var onOptionsClick: ((View, Int, Song) -> Unit)? = null

    fun submitList(songs: List<Song>) {
        items.clear()
        items.addAll(songs)
        // No diff is computed, so every visible row is bound again.
        notifyDataSetChanged()
    }

    fun clear() = submitList(emptyList())

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SongViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_search_result_item, parent, false))

    override fun onBindViewHolder(holder: SongViewHolder, position: Int) = holder.bind(items[position])

    inner class SongViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The !! makes a layout without these ids fail as soon as the holder is made, not later at
        // bind.
        private val ivThumbnail = view.findViewById<ImageView>(R.id.ivThumbnail)!!
        private val tvTitle = view.findViewById<TextView>(R.id.tvTitle)!!
        private val tvOwner = view.findViewById<TextView>(R.id.tvOwner)!!
        private val tvDuration = view.findViewById<TextView>(R.id.tvDuration)!!
        private val ivMore = view.findViewById<View>(R.id.ivMore)!!

        fun bind(song: Song) {
            tvTitle.text = song.title
            tvOwner.text = song.artist
            tvDuration.text = AppUtils.formatDuration(song.duration)
            // As the options sheet does: the song's thumbnail, else the artwork in its file.
            val size = AppUtils.dpToPx(itemView.context, 50f).toInt()
            // The same default picture serves as both placeholder and error picture, so a failed
            // load looks like no cover.
            val cover = R.drawable.icon_thumb_default
            // A thumbnail of "" or "  " counts as absent, and the cover is then read from the file
            // at song.path.
            if (song.thumbnail.isNotBlank()) {
                ImageLoader.loadUrl(null, null, ivThumbnail, song.thumbnail, size, size, cover, false, false, false, null, null, false, cover)
            } else {
                ImageLoader.loadSource(null, null, ivThumbnail, ImageSource(song.path), size, size, cover, false, false, cover)
            }
            // bindingAdapterPosition is read when tapped, so a row moved since binding reports its
            // current position. It is -1 (NO_POSITION) while the row is being removed.
            AppUtils.setOnSafeClick(itemView) { onItemClick?.invoke(bindingAdapterPosition, song) }
            // The first argument is the tapped options view itself.
            AppUtils.setOnSafeClick(ivMore) { onOptionsClick?.invoke(it, bindingAdapterPosition, song) }
        }
    }
}
