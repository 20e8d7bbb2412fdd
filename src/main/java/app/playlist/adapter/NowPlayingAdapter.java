/*
 * Backs the now-playing list. It binds each Song row, marks the row whose id matches the playing
 * track, and lets rows be dragged, removed and multi-selected, reporting each change through
 * optional callback fields. Selection state lives in each song's selected flag and in the
 * adapter-wide selectionMode. The row listeners in this package read and change both, then call
 * setSelectionMode, a notify method or a callback. During a drag, onItemMove swaps entries in
 * place, while onMoved only reports a move to moveListener.
 */
package app.playlist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.di.AppUtils;
import app.di.helper.DragStartListener;
import app.music.player.image.ImageLoader;
import app.music.player.image.source.ImageSource;
import app.music.notification.model.Song;
import app.player.drag.Bindable;
import app.player.drag.DragAdapter;
import app.player.mode.PlayMode;
import app.ui.binding.NowPlayingItemBinding;
import app.ui.loadmore.BaseViewHolder;
import app.ui.loadmore.LoadMoreAdapter;

import com.fenvaria.play.R;
import com.makeramen.roundedimageview.RoundedImageView;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NowPlayingAdapter extends LoadMoreAdapter implements DragAdapter {
    public Function1<? super PlayMode, Unit> modeChangeListener;
    public Function1<? super Song, Unit> removeListener;
    /**
     * Receives the from and to positions plus a copy of the non-null items; see onMoved.
     */
    public Function3<? super Integer, ? super Integer, ? super ArrayList<Song>, Unit> moveListener;
    public Function1<? super List<Song>, Unit> selectionChangeListener;
    public DragStartListener dragStartListener;
    /**
     * When true the playing row's meter runs; when false it is shown paused.
     */
    public boolean highlightPlaying;
    /**
     * Null highlights no row and lets every row show its sort handle in single mode.
     */
    public Long playingTrackId;
    /**
     * Rows start in single mode: no checkboxes, and a click goes to onItemClickListener.
     */
    public PlayMode selectionMode = PlayMode.SINGLE;

    public final void setSelectionMode(PlayMode selectedMode) {
        Intrinsics.checkNotNullParameter(selectedMode, "selectedMode");
        this.selectionMode = selectedMode;
        // Leaving multi mode clears every song's selected flag; entering it keeps the flags, which
        // the long-press path relies on.
        if (selectedMode == PlayMode.SINGLE) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                Song songRaw = (Song) it.next();
                if (songRaw != null) {
                    songRaw.selected = false;
                }
            }
        }
        // Full rebind, because the mode decides checkbox and sort-handle visibility on every row.
        notifyDataSetChanged();
        // Called on every call, even when the mode did not change.
        Function1<? super PlayMode, Unit> listener = this.modeChangeListener;
        if (listener != null) {
            listener.invoke(this.selectionMode);
        }
    }

    /**
     * Builds a new list of the selected songs in list order, skipping null items; it is empty when
     * nothing is selected.
     */
    public final List<Song> getSelectedItems() {
        Iterable nonNullItems = CollectionsKt.filterNotNull(items);
        ArrayList<Song> destination = new ArrayList<>();
        for (Object element : nonNullItems) {
            Song song = (Song) element;
            if (song.selected) {
                destination.add(song);
            }
        }
        return destination;
    }

    public final boolean isAllSelected() {
        int count;
        ArrayList allItems = this.items;
        // An empty list counts as all selected, because a count of 0 equals a size of 0.
        if ((allItems instanceof Collection) && allItems.isEmpty()) {
            count = 0;
        } else {
            count = 0;
            Iterator it = allItems.iterator();
            while (it.hasNext()) {
                Song song = (Song) it.next();
                // Null items are never counted but still add to size, so a list holding a null is
                // never all selected; for example, 3 items with 2 selected gives 2 != 3.
                if (song != null && song.selected && (count = count + 1) < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        return count == this.items.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemRemove(int position) {
        // getOrNull yields null for an out-of-range index or a null entry, so removeListener hears
        // only about a real song, and hears it before the song leaves the list.
        Song song = (Song) CollectionsKt.getOrNull(items, position);
        if (song != null) {
            Function1<? super Song, Unit> listener = this.removeListener;
            if (listener != null) {
                listener.invoke(song);
            }
        }
        // A negative position stops here, after the listener step, leaving the list unchanged.
        if (position < 0) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from the removed index onward so their click listeners, which hold the
        // position seen at bind time, pick up the shifted positions; removing index 2 rebinds
        // getItemCount() - 2 rows starting at 2.
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        Song fromItem = (Song) CollectionsKt.getOrNull(items, fromPosition);
        // Reports only when both positions hold non-null songs. The listener gets a fresh
        // ArrayList of the non-null items, so changing it does not touch the adapter's list.
        if (!(CollectionsKt.getOrNull(items, toPosition) == null || fromItem == null)) {
            Function3<? super Integer, ? super Integer, ? super ArrayList<Song>, Unit> listener = this.moveListener;
            if (listener != null) {
                listener.invoke(Integer.valueOf(fromPosition), Integer.valueOf(toPosition), new ArrayList<Song>(CollectionsKt.filterNotNull(items)));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is not consulted; every row is inflated as a now-playing item.
        NowPlayingItemBinding binding = NowPlayingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "AdapterListNowplayingIte\u2026rent, false\n            )");
        return new NowPlayingViewHolder(binding);
    }

    /**
     * Binds one song into a row and attaches the touch, long-press and click listeners. The
     * adapter field gives those listeners the shared mode, items and callbacks.
     */
    public final class NowPlayingViewHolder extends BaseViewHolder implements Bindable {
        public final NowPlayingItemBinding binding;
        public final NowPlayingAdapter adapter;

        public NowPlayingViewHolder(NowPlayingItemBinding mViewBinding) {
            super(mViewBinding.root);
            this.adapter = NowPlayingAdapter.this;
            binding = mViewBinding;
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }

        @Override
        public void bind(int position, Object data) {
            // checkNotNullParameter throws when data is null.
            Song song = (Song) data;
            Intrinsics.checkNotNullParameter(song, "data");
            binding.tvTitle.setText(song.title);
            binding.tvOwner.setText(song.artist);
            binding.tvDuration.setText(AppUtils.formatDuration(song.duration));
            AppCompatImageView locationIcon = binding.ivLocationFile;
            boolean showCheckBox = true;
            // The online icon is used when the path starts with lowercase http (an https path
            // counts) or is blank; any other path gets the device icon.
            locationIcon.setImageResource(StringsKt.startsWith(song.path, "http", false) || StringsKt.isBlank(song.path) ? R.drawable.icon_online : R.drawable.ic_device);
            // Listeners are created again on every bind because holders are recycled across songs
            // and positions.
            binding.ivSort.setOnTouchListener(new ItemTouchListener(this, song, position));
            // A non-blank thumbnail is loaded by URL; otherwise the image is loaded from the
            // song's path. Both requests ask for a 50 dp square and pass the default thumb
            // drawable.
            if (!StringsKt.isBlank(song.thumbnail)) {
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                View itemView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                Context context = itemView.getContext();
                RoundedImageView roundedImageView = binding.ivThumbnail;
                Intrinsics.checkNotNullExpressionValue(roundedImageView, "mViewBinding.ivThumbnail");
                String thumb = song.thumbnail;
                int size = (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f);
                ImageLoader.loadUrl(imageLoader, context, null, roundedImageView, thumb,
                        (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f), size,
                        R.drawable.icon_thumb_default, false, false, false, null, null, false,
                        Integer.valueOf(R.drawable.icon_thumb_default), 8066);
            } else {
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                ImageSource source = new ImageSource(song.path);
                RoundedImageView roundedImageView = binding.ivThumbnail;
                Intrinsics.checkNotNullExpressionValue(roundedImageView, "mViewBinding.ivThumbnail");
                View itemView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                Context context = itemView.getContext();
                int size = (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f);
                ImageLoader.loadSource(imageLoader, context, null, roundedImageView, source,
                        (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f), size,
                        R.drawable.icon_thumb_default, false, false,
                        Integer.valueOf(R.drawable.icon_thumb_default), 386);
            }
            Long playingId = this.adapter.playingTrackId;
            // Rows that are not playing get a transparent background and a stopped meter, which
            // also resets a recycled row that last showed the playing song.
            if (playingId == null || playingId.longValue() != song.id) {
                binding.itemLayout.setBackgroundColor(Color.TRANSPARENT);
                binding.wave.stop(false);
            } else {
                binding.itemLayout.setBackgroundResource(R.drawable.bgk_item_now_playing_selected);
                // The playing row keeps its highlight either way; highlightPlaying only picks a
                // running or a paused meter.
                if (this.adapter.highlightPlaying) {
                    binding.wave.resume(true);
                } else {
                    binding.wave.pause();
                }
            }
            VuMeterView wave = binding.wave;
            Intrinsics.checkNotNullExpressionValue(wave, "wave");
            Long playingIdForWave = this.adapter.playingTrackId;
            // The meter is visible only on the playing row.
            AppUtils.setVisible(wave, playingIdForWave != null && playingIdForWave.longValue() == song.id, 0, 2);
            AppCompatImageView sortHandle = binding.ivSort;
            Intrinsics.checkNotNullExpressionValue(sortHandle, "ivSort");
            Long playingIdForSort = this.adapter.playingTrackId;
            // The sort handle shows only on rows that are not playing, and only in single mode, so
            // the playing row has no handle to drag by.
            AppUtils.setVisible(sortHandle, (playingIdForSort == null || playingIdForSort.longValue() != song.id) && this.adapter.selectionMode == PlayMode.SINGLE, 0, 2);
            AppCompatCheckBox checkBox = binding.cbSelected;
            Intrinsics.checkNotNullExpressionValue(checkBox, "cbSelected");
            // The checkbox shows only in multi mode, but its checked state follows the selected
            // flag in either mode.
            if (this.adapter.selectionMode != PlayMode.MULTI) {
                showCheckBox = false;
            }
            AppUtils.setVisible(checkBox, showCheckBox, 0, 2);
            binding.cbSelected.setChecked(song.selected);
            // A long press enters multi mode; a plain click toggles selection or opens the song,
            // depending on the mode.
            binding.root.setOnLongClickListener(new ItemLongClickListener(this, song, position));
            LinearLayoutCompat root = binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "mViewBinding.root");
            AppUtils.setOnSafeClick(root, new SelectionClickListener(this, song, position));
        }
    }
}
