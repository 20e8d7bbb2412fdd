/*
 * Adapter for a playlist's song list with a drag-to-reorder mode. Rows are inflated from
 * adapter_playlist_song_item into an ItemPlaylistSongBinding and filled by SongViewHolder.bind,
 * which attaches handlers for the more button, the row, the sort handle and the remove button,
 * each holding the position it was bound at. In sort mode, pressing a row's handle tells
 * sortListener to start a drag, onItemMove swaps songs as the drag passes rows, and onMoved
 * rebinds the moved range and sends the new order to orderListener. A song whose id is
 * ID_SHOW_MORE_SONG gets its own view type.
 */
package app.playlist.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.di.AppUtils;
import app.music.notification.model.Song;
import app.music.core.databinding.ItemPlaylistSongBinding;
import app.ui.loadmore.BaseViewHolder;
import app.ui.loadmore.LoadMoreAdapter;
import app.player.drag.Bindable;
import app.player.drag.DragAdapter;
import app.di.helper.DragStartListener;
import app.music.player.image.ImageLoader;
import app.music.player.image.source.ImageSource;

import com.fenvaria.play.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PlaylistSongAdapter extends LoadMoreAdapter implements DragAdapter {
    /**
     * Receives the holder to drag when a sort handle is pressed; while it is null, touching a
     * handle does nothing.
     */
    public DragStartListener sortListener;
    /**
     * Read by every bind to pick which buttons a row shows, so change it through setSortEnabled,
     * which redraws the rows.
     */
    public boolean sortEnabled;
    /**
     * Hears the new sort state each time setSortEnabled runs; may be null.
     */
    public Function1<? super Boolean, Unit> sortModeListener;
    /** Told the songs in their new order once a drag ends. */
    public Function1<? super List<Song>, Unit> orderListener;
    /**
     * onCreateViewHolder builds a song row only for viewTypeItem and gives LoadMoreAdapter's
     * loading holder to every other type.
     */
    public final int viewTypeShowMore = -98;

    /** Switches sort mode on or off: the rows change their buttons and sortModeListener hears it. */
    public final void setSortEnabled(boolean enabled) {
        this.sortEnabled = enabled;
        // Every row is rebound because each bind reads sortEnabled to set the button visibility;
        // the listener is told only after the redraw is requested.
        notifyDataSetChanged();
        if (sortModeListener != null) {
            sortModeListener.invoke(enabled);
        }
    }

    @Override
    public void onItemRemove(int position) {
        // A negative position is ignored, leaving the list and the rows unchanged.
        if (position >= 0) {
            this.items.remove(position);
            notifyItemRemoved(position);
            // Rebinds from the removed index to the end so later rows' handlers capture their
            // shifted positions; removing index 2 of 6 items leaves a count of 5 and rebinds
            // positions 2 to 4 (count 5 − 2 = 3).
            notifyItemRangeChanged(position, getItemCount() - position);
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps rather than removing and reinserting, so a move between non-adjacent positions
        // exchanges only those two songs, while repeated one-step moves carry a single song along.
        // Every move is reported as accepted.
        Collections.swap(this.items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item falls back to the base type; only the exact id ID_SHOW_MORE_SONG selects
        // viewTypeShowMore.
        Song song = (Song) this.items.get(position);
        return Intrinsics.areEqual(song != null ? song.id : null, "ID_SHOW_MORE_SONG") ? viewTypeShowMore : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType != viewTypeItem) {
            return LoadMoreAdapter.createLoadingViewHolder(this, parent, null, 2, null);
        }
        // Inflated without attaching to parent, since the RecyclerView adds the row itself; the
        // root must be a RelativeLayout for the binding's cast below.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_playlist_song_item, parent, false);
        // missingId always holds the id currently being looked up, so the exception can name the first
        // view missing from the layout.
        int missingId = R.id.ivLocationFile;
        AppCompatImageView ivLocationFile = view.findViewById(R.id.ivLocationFile);
        if (ivLocationFile != null) {
            missingId = R.id.ivMore;
            AppCompatImageView ivMore = view.findViewById(R.id.ivMore);
            if (ivMore != null) {
                missingId = R.id.ivRemove;
                AppCompatImageView ivRemove = view.findViewById(R.id.ivRemove);
                if (ivRemove != null) {
                    missingId = R.id.ivRemoveSpace;
                    View ivRemoveSpace = view.findViewById(R.id.ivRemoveSpace);
                    if (ivRemoveSpace != null) {
                        missingId = R.id.ivSort;
                        AppCompatImageView ivSort = view.findViewById(R.id.ivSort);
                        if (ivSort != null) {
                            missingId = R.id.ivThumbnail;
                            RoundedImageView ivThumbnail = view.findViewById(R.id.ivThumbnail);
                            if (ivThumbnail != null) {
                                missingId = R.id.lnOption;
                                FrameLayout lnOption = view.findViewById(R.id.lnOption);
                                if (lnOption != null) {
                                    missingId = R.id.lnThumb;
                                    LinearLayoutCompat lnThumb = view.findViewById(R.id.lnThumb);
                                    if (lnThumb != null) {
                                        missingId = R.id.tvAuthor;
                                        TextView tvAuthor = view.findViewById(R.id.tvAuthor);
                                        if (tvAuthor != null) {
                                            missingId = R.id.tvDot;
                                            TextView tvDot = view.findViewById(R.id.tvDot);
                                            if (tvDot != null) {
                                                missingId = R.id.tvDuration;
                                                TextView tvDuration = view.findViewById(R.id.tvDuration);
                                                if (tvDuration != null) {
                                                    missingId = R.id.tvTitle;
                                                    TextView tvTitle = view.findViewById(R.id.tvTitle);
                                                    if (tvTitle != null) {
                                                        missingId = R.id.viewPinCenter;
                                                        View viewPinCenter = view.findViewById(R.id.viewPinCenter);
                                                        if (viewPinCenter != null) {
                                                            ItemPlaylistSongBinding binding = new ItemPlaylistSongBinding((RelativeLayout) view, ivLocationFile, ivMore, ivRemove, ivRemoveSpace, ivSort, ivThumbnail, lnOption, lnThumb, tvAuthor, tvDot, tvDuration, tvTitle, viewPinCenter);
                                                            Intrinsics.checkNotNullExpressionValue(binding, "AdapterPlaylistSongItemB\u2026lse\n                    )");
                                                            return new SongViewHolder(binding);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup found nothing; the message carries that id's resource name,
        // so a layout lacking tvDot fails naming tvDot.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onMoved(int oldPosition, int newPosition) {
        // getOrNull gives null for an index outside the list, so an out-of-range position skips
        // the order report instead of throwing.
        Song movedSong = (Song) CollectionsKt.getOrNull(this.items, oldPosition);
        Song targetSong = (Song) CollectionsKt.getOrNull(this.items, newPosition);
        // The moved rows are rebound, as after a removal, so their handlers get their new positions.
        notifyItemRangeChanged(Math.min(oldPosition, newPosition), Math.abs(newPosition - oldPosition) + 1);
        // With the range above, a drag from 4 to 1 rebinds rows 1 to 4 (start min = 1, count |1 −
        // 4| + 1 = 4). The order is reported only when both ends hold songs and a listener is set.
        if (movedSong != null && targetSong != null && orderListener != null) {
            // Null entries are dropped, and the listener gets its own new list, which later edits
            // to items do not change.
            orderListener.invoke(new ArrayList<Song>(CollectionsKt.filterNotNull(this.items)));
        }
    }

    /**
     * Holds one row's binding; its adapter field gives the row's handlers a way back to this
     * adapter's listeners, sortListener and sortEnabled.
     */
    public final class SongViewHolder extends BaseViewHolder implements Bindable {
        public final ItemPlaylistSongBinding binding;
        public final PlaylistSongAdapter adapter = PlaylistSongAdapter.this;

        public SongViewHolder(ItemPlaylistSongBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "mViewBinding");
            RelativeLayout root = binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "mViewBinding.root");
            this.binding = binding;
        }

        @Override
        public void bind(int position, Object item) {
            Song song = (Song) item;
            Intrinsics.checkNotNullParameter(song, "data");
            ItemPlaylistSongBinding itemBinding = this.binding;
            TextView titleView = itemBinding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(titleView, "tvTitle");
            titleView.setText(song.title);
            TextView authorView = itemBinding.tvAuthor;
            Intrinsics.checkNotNullExpressionValue(authorView, "tvAuthor");
            authorView.setText(song.artist);
            TextView durationView = itemBinding.tvDuration;
            Intrinsics.checkNotNullExpressionValue(durationView, "tvDuration");
            durationView.setText(AppUtils.formatDuration(song.duration));
            // Local files show a device icon, remote or empty paths the online icon
            itemBinding.ivLocationFile.setImageResource(!StringsKt.startsWith(song.path, "http", false) && !StringsKt.isBlank(song.path) ? R.drawable.ic_device : R.drawable.icon_online);
            // A non-blank thumbnail is loaded as a URL; otherwise an ImageSource built from the
            // song's path is loaded. Both branches pass the same dpToPx(50) value twice as the
            // size, and icon_thumb_default as the default image.
            if (!StringsKt.isBlank(song.thumbnail)) {
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                View itemView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                Context context = itemView.getContext();
                RoundedImageView thumbnailView = itemBinding.ivThumbnail;
                Intrinsics.checkNotNullExpressionValue(thumbnailView, "mViewBinding.ivThumbnail");
                String thumbnail = song.thumbnail;
                int size = (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f);
                imageLoader.loadUrl(context, null, thumbnailView, thumbnail, (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f), size, R.drawable.icon_thumb_default, false, false, false, null, null, false, Integer.valueOf(R.drawable.icon_thumb_default));
            } else {
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                ImageSource imageSource = new ImageSource(song.path);
                RoundedImageView thumbnailView = itemBinding.ivThumbnail;
                Intrinsics.checkNotNullExpressionValue(thumbnailView, "mViewBinding.ivThumbnail");
                View itemView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                Context context = itemView.getContext();
                int size = (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f);
                imageLoader.loadSource(context, null, thumbnailView, imageSource, (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f), size, R.drawable.icon_thumb_default, false, false, Integer.valueOf(R.drawable.icon_thumb_default));
            }
            AppCompatImageView moreButton = itemBinding.ivMore;
            Intrinsics.checkNotNullExpressionValue(moreButton, "ivMore");
            // The handlers capture position at bind time, which is why onItemRemove rebinds the rows that
            // follow.
            AppUtils.setOnSafeClick(moreButton, new MoreClickHandler(itemBinding, this, song, position));
            RelativeLayout root = itemBinding.root;
            Intrinsics.checkNotNullExpressionValue(root, "root");
            AppUtils.setOnSafeClick(root, new RootClickHandler(this, song, position));
            // A touch listener rather than a click handler, so SortTouchListener can start the
            // drag on the first finger down.
            itemBinding.ivSort.setOnTouchListener(new SortTouchListener(this, song, position));
            AppCompatImageView removeButton = itemBinding.ivRemove;
            Intrinsics.checkNotNullExpressionValue(removeButton, "ivRemove");
            AppUtils.setOnSafeClick(removeButton, new RemoveClickHandler(this, song, position));
            AppCompatImageView sortHandle = itemBinding.ivSort;
            Intrinsics.checkNotNullExpressionValue(sortHandle, "ivSort");
            // Visibility is set on every bind from the current sortEnabled: sort mode shows ivSort
            // and ivRemove, normal mode shows ivMore and ivRemoveSpace. Setting both states each
            // time keeps a recycled row from showing the previous mode.
            AppUtils.setVisible(sortHandle, PlaylistSongAdapter.this.sortEnabled, 0, 2);
            AppCompatImageView moreView = itemBinding.ivMore;
            Intrinsics.checkNotNullExpressionValue(moreView, "ivMore");
            AppUtils.setVisible(moreView, !PlaylistSongAdapter.this.sortEnabled, 0, 2);
            AppCompatImageView removeView = itemBinding.ivRemove;
            Intrinsics.checkNotNullExpressionValue(removeView, "ivRemove");
            AppUtils.setVisible(removeView, PlaylistSongAdapter.this.sortEnabled, 0, 2);
            View removeSpace = itemBinding.ivRemoveSpace;
            Intrinsics.checkNotNullExpressionValue(removeSpace, "ivRemoveSpace");
            AppUtils.setVisible(removeSpace, !PlaylistSongAdapter.this.sortEnabled, 0, 2);
        }

        /**
         * Being picked up and released in a drag changes nothing on the row.
         */
        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }
    }
}
