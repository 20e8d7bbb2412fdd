/*
 * Keeps its own copy of the downloading items and redraws every row on each submitList. Each
 * ItemViewHolder looks up its three views once, and bind derives a whole-number percentage from
 * progressBytes and totalBytes for both the progress bar and the status text.
 */
package app.player.download.downloading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.entity.DownloadingItem
import com.fenvaria.play.R
import java.io.File

/** The rows of the Downloading tab: the song, its progress and its status. */
class DownloadingAdapter : RecyclerView.Adapter<DownloadingAdapter.ItemViewHolder>() {
    private val items = ArrayList<DownloadingItem>()

    fun submitList(list: List<DownloadingItem>) {
        // Clears, then copies, so the caller's list object is not kept; notifyDataSetChanged
        // redraws all rows with no per-item diff.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_downloading, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(items[position])

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The !! turns a view missing from item_downloading into a NullPointerException as soon as
        // the holder is made.
        private val tvTitle = view.findViewById<TextView>(R.id.tvTitle)!!
        private val pbProgress = view.findViewById<ProgressBar>(R.id.pbProgress)!!
        private val tvStatus = view.findViewById<TextView>(R.id.tvStatus)!!

        fun bind(item: DownloadingItem) {
            // The title is the file name without its extension; when that is empty, for example
            // for an empty fileName, the mediaId is shown instead.
            tvTitle.text = File(item.fileName).nameWithoutExtension.ifEmpty { item.mediaId }
            // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 51200 /
            // 2048 = 25; a totalBytes of 0 or less gives 0 rather than dividing by zero.
            val percent = if (item.totalBytes > 0) (item.progressBytes * 100 / item.totalBytes).toInt() else 0
            pbProgress.progress = percent
            // The enum constant's name comes first, then the percent, e.g. a constant X at 25
            // reads "X 25%".
            tvStatus.text = item.status.name + " " + percent + "%"
        }
    }
}
