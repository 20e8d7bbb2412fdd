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

/**
 * Playlist song list that supports drag-to-reorder; sortEnabled switches rows between sort mode
 * and normal mode.
 */
public final class PlaylistSongAdapter extends LoadMoreAdapter implements DragAdapter {
    public DragStartListener sortListener;
    public boolean sortEnabled;
    public Function1<? super Boolean, Unit> sortModeListener;
    /** Told the songs in their new order once a drag ends. */
    public Function1<? super List<Song>, Unit> orderListener;
    public final int viewTypeShowMore = -98;

    /** Switches sort mode on or off: the rows change their buttons and sortModeListener hears it. */
    public final void setSortEnabled(boolean enabled) {
        this.sortEnabled = enabled;
        notifyDataSetChanged();
        if (sortModeListener != null) {
            sortModeListener.invoke(enabled);
        }
    }

    @Override
    public void onItemRemove(int i2) {
        Song song = (Song) CollectionsKt.getOrNull(this.items, i2);
        // A negative index is ignored. Later rows are rebound because their click handlers capture
        // the position from bind.
        if (i2 >= 0) {
            this.items.remove(i2);
            notifyItemRemoved(i2);
            // Example: with 10 items, removing index 3 refreshes indices 3 through 9, which is a
            // count of 7.
            notifyItemRangeChanged(i2, getItemCount() - i2);
        }
    }

    @Override
    public boolean onItemMove(int i2, int i3) {
        // Adjacent swaps during a drag add up to a move, since the item helper calls this once for
        // each step.
        Collections.swap(this.items, i2, i3);
        notifyItemMoved(i2, i3);
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
        return true;
    }

    @Override
    public int getItemViewType(int i2) {
        Song song = (Song) this.items.get(i2);
        // A song whose id is "ID_SHOW_MORE_SONG" is a placeholder row that gets the "show more"
        // view type.
        return Intrinsics.areEqual(song != null ? song.id : null, "ID_SHOW_MORE_SONG") ? viewTypeShowMore : super.getItemViewType(i2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (i2 != viewTypeItem) {
            // Any view type other than a song row gets the adapter's default holder.
            return LoadMoreAdapter.createLoadingViewHolder(this, viewGroup, null, 2, null);
        }
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        View inflate = from.inflate(R.layout.adapter_playlist_song_item, viewGroup, false);
        // i3 always holds the id currently being looked up, so the exception can name the first
        // view missing from the layout.
        int i3 = R.id.ivLocationFile;
        AppCompatImageView appCompatImageView = (AppCompatImageView) inflate.findViewById(R.id.ivLocationFile);
        if (appCompatImageView != null) {
            i3 = R.id.ivMore;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) inflate.findViewById(R.id.ivMore);
            if (appCompatImageView2 != null) {
                i3 = R.id.ivRemove;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) inflate.findViewById(R.id.ivRemove);
                if (appCompatImageView3 != null) {
                    i3 = R.id.ivRemoveSpace;
                    View findViewById = inflate.findViewById(R.id.ivRemoveSpace);
                    if (findViewById != null) {
                        i3 = R.id.ivSort;
                        AppCompatImageView appCompatImageView4 = (AppCompatImageView) inflate.findViewById(R.id.ivSort);
                        if (appCompatImageView4 != null) {
                            i3 = R.id.ivThumbnail;
                            RoundedImageView roundedImageView = (RoundedImageView) inflate.findViewById(R.id.ivThumbnail);
                            if (roundedImageView != null) {
                                i3 = R.id.lnOption;
                                FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.lnOption);
                                if (frameLayout != null) {
                                    i3 = R.id.lnThumb;
                                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) inflate.findViewById(R.id.lnThumb);
                                    if (linearLayoutCompat != null) {
                                        i3 = R.id.tvAuthor;
                                        TextView textView = (TextView) inflate.findViewById(R.id.tvAuthor);
                                        if (textView != null) {
                                            i3 = R.id.tvDot;
                                            TextView textView2 = (TextView) inflate.findViewById(R.id.tvDot);
                                            if (textView2 != null) {
                                                i3 = R.id.tvDuration;
                                                TextView textView3 = (TextView) inflate.findViewById(R.id.tvDuration);
                                                if (textView3 != null) {
                                                    i3 = R.id.tvTitle;
                                                    TextView textView4 = (TextView) inflate.findViewById(R.id.tvTitle);
                                                    if (textView4 != null) {
                                                        i3 = R.id.viewPinCenter;
                                                        View findViewById2 = inflate.findViewById(R.id.viewPinCenter);
                                                        if (findViewById2 != null) {
                                                            ItemPlaylistSongBinding itemPlaylistSongBinding = new ItemPlaylistSongBinding((RelativeLayout) inflate, appCompatImageView, appCompatImageView2, appCompatImageView3, findViewById, appCompatImageView4, roundedImageView, frameLayout, linearLayoutCompat, textView, textView2, textView3, textView4, findViewById2);
                                                            Intrinsics.checkNotNullExpressionValue(itemPlaylistSongBinding, "AdapterPlaylistSongItemB\u2026lse\n                    )");
                                                            return new SongViewHolder(itemPlaylistSongBinding);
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
        // This is reached only when one of the required child views is absent from
        // adapter_playlist_song_item.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
    }

    @Override
    public void onMoved(int oldPosition, int newPosition) {
        Song song = (Song) CollectionsKt.getOrNull(this.items, oldPosition);
        Song song2 = (Song) CollectionsKt.getOrNull(this.items, newPosition);
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
        // The moved rows are rebound, as after a removal, so their handlers get their new positions.
        notifyItemRangeChanged(Math.min(oldPosition, newPosition), Math.abs(newPosition - oldPosition) + 1);
        if (song != null && song2 != null && orderListener != null) {
            orderListener.invoke(new ArrayList<Song>(CollectionsKt.filterNotNull(this.items)));
        }
    }

    public final class SongViewHolder extends BaseViewHolder implements Bindable {
        public final ItemPlaylistSongBinding binding;
        public final PlaylistSongAdapter this$0 = PlaylistSongAdapter.this;

        public SongViewHolder(ItemPlaylistSongBinding itemPlaylistSongBinding) {
            super(itemPlaylistSongBinding.root);
            Intrinsics.checkNotNullParameter(itemPlaylistSongBinding, "mViewBinding");
            RelativeLayout relativeLayout = itemPlaylistSongBinding.root;
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "mViewBinding.root");
            this.binding = itemPlaylistSongBinding;
        }

        @Override
        public void bind(int i2, Object obj) {
            Song song = (Song) obj;
            Intrinsics.checkNotNullParameter(song, "data");
            ItemPlaylistSongBinding itemPlaylistSongBinding = this.binding;
            TextView textView = itemPlaylistSongBinding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(textView, "tvTitle");
            textView.setText(song.title);
            TextView textView2 = itemPlaylistSongBinding.tvAuthor;
            Intrinsics.checkNotNullExpressionValue(textView2, "tvAuthor");
            textView2.setText(song.artist);
            TextView textView3 = itemPlaylistSongBinding.tvDuration;
            Intrinsics.checkNotNullExpressionValue(textView3, "tvDuration");
            textView3.setText(AppUtils.formatDuration(song.duration));
            // Local files show a device icon, remote or empty paths the online icon
            itemPlaylistSongBinding.ivLocationFile.setImageResource(!StringsKt.startsWith(song.path, "http", false) && !StringsKt.isBlank(song.path) ? R.drawable.ic_device : R.drawable.icon_online);
            // Songs with a thumbnail URL load it. Otherwise the image is taken from the song file
            // itself, with the default thumb as placeholder and error image.
            if (!StringsKt.isBlank(song.thumbnail)) {
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                View view = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                Context context = view.getContext();
                RoundedImageView roundedImageView = itemPlaylistSongBinding.ivThumbnail;
                Intrinsics.checkNotNullExpressionValue(roundedImageView, "mViewBinding.ivThumbnail");
                String str = song.thumbnail;
                // The image is decoded at 50dp square, converted to pixels with the item view's
                // context.
                int dpToPx = (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f);
                imageLoader.loadUrl(context, null, roundedImageView, str, (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f), dpToPx, R.drawable.icon_thumb_default, false, false, false, null, null, false, Integer.valueOf(R.drawable.icon_thumb_default));
            } else {
                ImageLoader imageLoader2 = ImageLoader.INSTANCE;
                ImageSource imageSource = new ImageSource(song.path);
                RoundedImageView roundedImageView2 = itemPlaylistSongBinding.ivThumbnail;
                Intrinsics.checkNotNullExpressionValue(roundedImageView2, "mViewBinding.ivThumbnail");
                View view3 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view3, "itemView");
                Context context3 = view3.getContext();
                int dpToPx2 = (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f);
                imageLoader2.loadSource(context3, null, roundedImageView2, imageSource, (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f), dpToPx2, R.drawable.icon_thumb_default, false, false, Integer.valueOf(R.drawable.icon_thumb_default));
            }
            AppCompatImageView appCompatImageView = itemPlaylistSongBinding.ivMore;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivMore");
            // The handlers capture i2 at bind time, which is why removeItem rebinds the rows that
            // follow.
            AppUtils.setOnSafeClick(appCompatImageView, new MoreClickHandler(itemPlaylistSongBinding, this, song, i2));
            RelativeLayout relativeLayout = itemPlaylistSongBinding.root;
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "root");
            AppUtils.setOnSafeClick(relativeLayout, new RootClickHandler(this, song, i2));
            itemPlaylistSongBinding.ivSort.setOnTouchListener(new SortTouchListener(this, song, i2));
            AppCompatImageView appCompatImageView2 = itemPlaylistSongBinding.ivRemove;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "ivRemove");
            AppUtils.setOnSafeClick(appCompatImageView2, new RemoveClickHandler(this, song, i2));
            AppCompatImageView appCompatImageView3 = itemPlaylistSongBinding.ivSort;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "ivSort");
            // In sort mode the sort and remove icons are shown and "more" is hidden. In normal
            // mode the reverse holds, and ivRemoveSpace fills the remove slot to keep the layout
            // aligned.
            AppUtils.setVisible(appCompatImageView3, PlaylistSongAdapter.this.sortEnabled, 0, 2);
            AppCompatImageView appCompatImageView4 = itemPlaylistSongBinding.ivMore;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView4, "ivMore");
            AppUtils.setVisible(appCompatImageView4, !PlaylistSongAdapter.this.sortEnabled, 0, 2);
            AppCompatImageView appCompatImageView5 = itemPlaylistSongBinding.ivRemove;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView5, "ivRemove");
            AppUtils.setVisible(appCompatImageView5, PlaylistSongAdapter.this.sortEnabled, 0, 2);
            View view5 = itemPlaylistSongBinding.ivRemoveSpace;
            Intrinsics.checkNotNullExpressionValue(view5, "ivRemoveSpace");
            AppUtils.setVisible(view5, !PlaylistSongAdapter.this.sortEnabled, 0, 2);
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }
    }
}
