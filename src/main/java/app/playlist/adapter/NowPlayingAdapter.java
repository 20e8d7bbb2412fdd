package app.playlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CommonUtils;
import app.di.AppUtils;
import app.di.helper.DragStartListener;
import app.di.helper.ImageLoader;
import app.di.helper.image.ImageSource;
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

import j.m_2;
import j.o.v;
import j.s.b.l_2;
import j.s.b.q;
import j.s.c.j_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter for the now-playing queue. Rows are reordered through the DragAdapter callbacks and can
 * be removed. In MULTI mode rows are selected by tapping. In SINGLE mode a tap is forwarded to
 * onItemClickListener.
 */
public final class NowPlayingAdapter extends LoadMoreAdapter implements DragAdapter {
    public l_2<? super PlayMode, m_2> modeChangeListener;
    public l_2<? super Song, m_2> removeListener;
    public q<? super Integer, ? super Integer, ? super ArrayList<Song>, m_2> moveListener;
    public l_2<? super List<Song>, m_2> selectionChangeListener;
    public DragStartListener dragStartListener;
    public boolean highlightPlaying;
    /**
     * The row whose song id equals this value is drawn as playing. Null means no row matches.
     */
    public Long playingTrackId;
    public PlayMode selectionMode = PlayMode.SINGLE;

    /**
     * Switching to SINGLE clears every song's selected flag, while switching to MULTI keeps the
     * existing flags. The whole list is rebound either way, because checkbox and sort-handle
     * visibility depend on the mode. The mode listener is called last.
     */
    public final void setSelectionMode(PlayMode selectedMode) {
        j_2.d(selectedMode, "selectedMode");
        this.selectionMode = selectedMode;
        if (selectedMode == PlayMode.SINGLE) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                Song songRaw = (Song) it.next();
                if (songRaw != null) {
                    songRaw.selected = false;
                }
            }
        }
        notifyDataSetChanged();
        l_2<? super PlayMode, m_2> listener = this.modeChangeListener;
        if (listener != null) {
            listener.invoke(this.selectionMode);
        }
    }

    public final List<Song> getSelectedItems() {
        Iterable nonNullItems = v.g(items);
        ArrayList<Song> destination = new ArrayList<>();
        for (Object element : nonNullItems) {
            Song song = (Song) element;
            if (song.selected) {
                destination.add(song);
            }
        }
        return destination;
    }

    /**
     * True when the count of selected non-null songs equals the list size. An empty list counts as
     * all selected (0 == 0). Any null entry makes the result false.
     */
    public final boolean isAllSelected() {
        int count;
        ArrayList allItems = this.items;
        if ((allItems instanceof Collection) && allItems.isEmpty()) {
            count = 0;
        } else {
            count = 0;
            Iterator it = allItems.iterator();
            while (it.hasNext()) {
                Song song = (Song) it.next();
                // The count is checked for wrap-around after each increment. An overflow throws
                // instead of returning a wrong comparison.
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
        StackTraceElement element = new Throwable().getStackTrace()[1];
        return true;
    }

    @Override
    public void onItemRemove(int position) {
        Song song = (Song) v.i(items, position);
        if (song != null) {
            l_2<? super Song, m_2> listener = this.removeListener;
            if (listener != null) {
                listener.invoke(song);
            }
        }
        if (position < 0) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
        // Later rows are rebound so the positions captured by their click listeners match again.
        // If the count equals the list size and 10 rows become 9 after removing position 2, rows
        // 2..8 are refreshed.
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        Song fromItem = (Song) v.i(items, fromPosition);
        if (!(((Song) v.i(items, toPosition)) == null || fromItem == null)) {
            q<? super Integer, ? super Integer, ? super ArrayList<Song>, m_2> listener = this.moveListener;
            if (listener != null) {
                listener.a(Integer.valueOf(fromPosition), Integer.valueOf(toPosition), new ArrayList(v.g(items)));
            }
        }
        StackTraceElement element = CommonUtils.stackTrace()[1];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        j_2.d(parent, "parent");
        NowPlayingItemBinding inflate = NowPlayingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        j_2.c(inflate, "AdapterListNowplayingIte\u2026rent, false\n            )");
        return new NowPlayingViewHolder(inflate);
    }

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
            Song song = (Song) data;
            j_2.d(song, "data");
            binding.tvTitle.setText(song.title);
            binding.tvOwner.setText(song.artistName);
            binding.tvDuration.setText(AppUtils.formatDuration(song.duration));
            AppCompatImageView appCompatImageView = binding.ivLocationFile;
            String link = song.link;
            boolean z = true;
            appCompatImageView.setImageResource(j.y.q.e(link, "http", false, 2) || j.y.q.b(song.link) ? R.drawable.icon_online : R.drawable.ic_device);
            // Touch and click listeners are recreated on every bind so they hold this row's song
            // and position.
            binding.ivSort.setOnTouchListener(new ItemTouchListener(this, song, position));
            if (!j.y.q.b(song.thumb)) {
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                View itemView = this.itemView;
                j_2.c(itemView, "itemView");
                Context context = itemView.getContext();
                RoundedImageView roundedImageView = binding.ivThumbnail;
                j_2.c(roundedImageView, "mViewBinding.ivThumbnail");
                String thumb = song.thumb;
                // Width and height come from the same 50.0f conversion, so the thumbnail is
                // requested square.
                int size = (int) CommonUtils.dpToPx(this.itemView, "itemView", "itemView.context", 50.0f);
                ImageLoader.loadUrl(imageLoader, context, null, roundedImageView, thumb,
                        (int) CommonUtils.dpToPx(this.itemView, "itemView", "itemView.context", 50.0f), size,
                        R.drawable.icon_thumb_default, false, false, false, null, null, false,
                        Integer.valueOf(R.drawable.icon_thumb_default), 8066);
            } else {
                // This branch loads the artwork from the song's link through an ImageSource
                // instead of the thumb URL.
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                ImageSource source = new ImageSource(song.link);
                RoundedImageView roundedImageView = binding.ivThumbnail;
                j_2.c(roundedImageView, "mViewBinding.ivThumbnail");
                View itemView = this.itemView;
                j_2.c(itemView, "itemView");
                Context context = itemView.getContext();
                int size = (int) CommonUtils.dpToPx(this.itemView, "itemView", "itemView.context", 50.0f);
                ImageLoader.loadSource(imageLoader, context, null, roundedImageView, source,
                        (int) CommonUtils.dpToPx(this.itemView, "itemView", "itemView.context", 50.0f), size,
                        R.drawable.icon_thumb_default, false, false,
                        Integer.valueOf(R.drawable.icon_thumb_default), 386);
            }
            Long l = this.adapter.playingTrackId;
            // Rows that are not the playing one get a transparent background and a reset meter,
            // because a recycled view may last have shown the playing row.
            if (l == null || l.longValue() != song.id) {
                binding.itemLayout.setBackgroundColor(0);
                VuMeterView vuMeterView = binding.wave;
                if (vuMeterView.B == null) {
                    vuMeterView.c();
                }
                vuMeterView.n = 1;
                int barValue = (int) (vuMeterView.r - vuMeterView.k);
                if (vuMeterView.B.length > 0) {
                    for (int index = 0; index < vuMeterView.h; index++) {
                        g.a.a.a.a[] bars = vuMeterView.B;
                        if (bars[index] != null) {
                            g.a.a.a.a bar = bars[index];
                            bar.c = barValue;
                            bar.d = true;
                        }
                    }
                }
            } else {
                binding.itemLayout.setBackgroundResource(R.drawable.bgk_item_now_playing_selected);
                if (this.adapter.highlightPlaying) {
                    VuMeterView vuMeterView = binding.wave;
                    if (vuMeterView.n == 0) {
                        vuMeterView.n = 2;
                    } else {
                        vuMeterView.n = 2;
                    }
                } else {
                    binding.wave.n = 0;
                }
            }
            VuMeterView vuMeterView2 = binding.wave;
            j_2.c(vuMeterView2, "wave");
            Long l2 = this.adapter.playingTrackId;
            AppUtils.setVisible(vuMeterView2, l2 != null && l2.longValue() == song.id, 0, 2);
            AppCompatImageView appCompatImageView2 = binding.ivSort;
            j_2.c(appCompatImageView2, "ivSort");
            Long l3 = this.adapter.playingTrackId;
            // The sort handle is hidden on the playing row and in MULTI mode, so the playing track
            // cannot be dragged and no drag starts while selecting.
            AppUtils.setVisible(appCompatImageView2, (l3 == null || l3.longValue() != song.id) && this.adapter.selectionMode == PlayMode.SINGLE, 0, 2);
            AppCompatCheckBox appCompatCheckBox = binding.cbSelected;
            j_2.c(appCompatCheckBox, "cbSelected");
            if (this.adapter.selectionMode != PlayMode.MULTI) {
                z = false;
            }
            AppUtils.setVisible(appCompatCheckBox, z, 0, 2);
            // Set on every bind because a recycled view keeps the previous song's checked state.
            binding.cbSelected.setChecked(song.selected);
            binding.root.setOnLongClickListener(new ItemLongClickListener(this, song, position));
            LinearLayoutCompat root = binding.root;
            j_2.c(root, "mViewBinding.root");
            AppUtils.setOnClick(root, new SelectionClickListener(this, song, position));
        }
    }
}
