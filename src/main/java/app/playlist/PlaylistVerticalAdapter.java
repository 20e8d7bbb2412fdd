/*
 * Adapter for a vertical list of playlists, built on LoadMoreAdapter. onCreateViewHolder inflates
 * adapter_playlist_vertical_item and wraps its three required views in a PlaylistItemBinding, and
 * PlaylistItemViewHolder.bind fills a row from a PlaylistItem. A row whose id is the -10 marker
 * becomes the fixed add-to-playlist entry, with its own icon, text, colour and click handler.
 * Every other row shows the playlist name and cover and gets both a row click and a more-button
 * click. The adapter-level showMore flag decides whether the more button is visible on those
 * ordinary rows.
 */
package app.playlist;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.di.AppUtils;
import app.ui.loadmore.BaseViewHolder;
import app.ui.loadmore.LoadMoreAdapter;
import app.music.core.data.cache.dao.PlaylistItem;
import app.ui.binding.PlaylistItemBinding;
import app.music.player.image.ImageLoader;
import app.music.player.image.source.ImageSource;

import com.fenvaria.play.R;
import com.makeramen.roundedimageview.RoundedImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PlaylistVerticalAdapter extends LoadMoreAdapter {
    /**
     * Public and mutable, and bind reads it on every call, so a change only reaches rows bound
     * afterwards, for instance after the adapter is told its data changed.
     */
    public boolean showMore;
    public Function0<Unit> onAddClick;
    public Function1<? super PlaylistItem, Unit> onMoreClick;

    public PlaylistVerticalAdapter(boolean showMore) {
        this.showMore = showMore;
    }

    public PlaylistVerticalAdapter() {
        this(false, 1, null);
    }

    /**
     * Mask-style constructor: bit 0 of mask set means the caller omitted showMore, which then
     * defaults to false. For example, (true, 1, null) still yields showMore = false.
     */
    public PlaylistVerticalAdapter(boolean showMore, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : showMore);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view itself. The layout root
        // must be a LinearLayoutCompat, or the cast when the binding is built throws
        // ClassCastException.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_playlist_vertical_item, parent, false);
        // missingId tracks the id being looked up, so the exception below names the first view missing
        // from the layout.
        int missingId = R.id.ivMore;
        AppCompatImageView ivMore = view.findViewById(R.id.ivMore);
        if (ivMore != null) {
            missingId = R.id.ivThumbnail;
            RoundedImageView ivThumbnail = view.findViewById(R.id.ivThumbnail);
            if (ivThumbnail != null) {
                missingId = R.id.tvPlaylistName;
                TextView tvPlaylistName = view.findViewById(R.id.tvPlaylistName);
                if (tvPlaylistName != null) {
                    PlaylistItemBinding binding = new PlaylistItemBinding((LinearLayoutCompat) view, ivMore, ivThumbnail, tvPlaylistName);
                    Intrinsics.checkNotNullExpressionValue(binding, "AdapterPlaylistVerticalI\u2026rent, false\n            )");
                    return new PlaylistItemViewHolder(binding);
                }
            }
        }
        // getResourceName gives the full package:type/entry name. For example, a layout lacking
        // tvPlaylistName reports that id, because ivMore and ivThumbnail were found and missingId
        // had already moved on to it.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Keeps the binding made in onCreateViewHolder and rebinds the same views each time the holder
     * is reused for another position.
     */
    public final class PlaylistItemViewHolder extends BaseViewHolder {
        public final PlaylistItemBinding binding;

        public PlaylistItemViewHolder(PlaylistItemBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "mViewBinding");
            LinearLayoutCompat root = binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "mViewBinding.root");
            this.binding = binding;
        }

        @Override
        public void bind(int position, Object item) {
            // The item must be a PlaylistItem; any other type fails this cast with
            // ClassCastException.
            PlaylistItem playlist = (PlaylistItem) item;
            Intrinsics.checkNotNullParameter(playlist, "data");
            PlaylistItemBinding itemBinding = this.binding;
            // An id of -10 marks the "add to playlist" entry
            if (playlist.id == -10) {
                // The add entry uses a fixed drawable instead of a loaded cover, so no image
                // request is made for it.
                itemBinding.ivThumbnail.setImageResource(R.drawable.icon_add_playlist);
                itemBinding.tvPlaylistName.setText(R.string.add_to_playlist);
                TextView nameView = itemBinding.tvPlaylistName;
                View itemView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                Context context = itemView.getContext();
                nameView.setTextColor(ContextCompat.getColor(context, R.color.primary_color));
                View clickView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(clickView, "itemView");
                // The click handler receives the adapter position value as captured at bind time.
                AppUtils.setOnSafeClick(clickView, new AddPlaylistClickHandler(this, playlist, position));
                AppCompatImageView moreView = itemBinding.ivMore;
                Intrinsics.checkNotNullExpressionValue(moreView, "ivMore");
                // The add entry never shows the more button, whatever showMore says.
                AppUtils.hide(moreView);
                return;
            }
            AppCompatImageView moreButton = itemBinding.ivMore;
            Intrinsics.checkNotNullExpressionValue(moreButton, "ivMore");
            // The more-button handler receives the binding as well as the holder, the item and the
            // bind-time position.
            AppUtils.setOnSafeClick(moreButton, new MoreClickHandler(itemBinding, this, playlist, position));
            AppCompatImageView moreView = itemBinding.ivMore;
            Intrinsics.checkNotNullExpressionValue(moreView, "ivMore");
            // Visibility is set on every ordinary bind. A holder that last showed the add entry,
            // where ivMore was hidden, therefore gets the button back when showMore is true; when
            // showMore is false the button is GONE and takes no space.
            AppUtils.setVisible(moreView, PlaylistVerticalAdapter.this.showMore, View.GONE);
            View clickView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(clickView, "itemView");
            AppUtils.setOnSafeClick(clickView, new ItemClickHandler(this, playlist, position));
            TextView nameView = itemBinding.tvPlaylistName;
            Intrinsics.checkNotNullExpressionValue(nameView, "tvPlaylistName");
            nameView.setText(playlist.name);
            TextView nameColorView = itemBinding.tvPlaylistName;
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            // Setting the colour from the text_primary_color theme attribute undoes the
            // primary_color left by an earlier add-entry bind of this recycled holder.
            nameColorView.setTextColor(AppUtils.getColorFromAttr(context, R.attr.text_primary_color, null, false, 6));
            // A non-blank cover goes to loadUrl. A blank one, empty or only whitespace, is still
            // handed to loadSource wrapped in an ImageSource, so the thumbnail is requested on
            // both paths.
            if (!StringsKt.isBlank(playlist.cover)) {
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                View rowView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(rowView, "itemView");
                Context rowContext = rowView.getContext();
                RoundedImageView thumbnailView = this.binding.ivThumbnail;
                Intrinsics.checkNotNullExpressionValue(thumbnailView, "mViewBinding.ivThumbnail");
                String cover = playlist.cover;
                // Both size arguments are the same 50 dp conversion truncated to int, so the
                // request is square. icon_playlist_default is passed right after the sizes and
                // again as the final argument.
                int size = (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f);
                imageLoader.loadUrl(rowContext, null, thumbnailView, cover, (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f), size, R.drawable.icon_playlist_default, false, false, false, null, null, false, Integer.valueOf(R.drawable.icon_playlist_default));
                return;
            }
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            ImageSource imageSource = new ImageSource(playlist.cover);
            RoundedImageView thumbnailView = this.binding.ivThumbnail;
            Intrinsics.checkNotNullExpressionValue(thumbnailView, "mViewBinding.ivThumbnail");
            View rowView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(rowView, "itemView");
            Context rowContext = rowView.getContext();
            int size = (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f);
            imageLoader.loadSource(rowContext, null, thumbnailView, imageSource, (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f), size, R.drawable.icon_playlist_default, false, false, Integer.valueOf(R.drawable.icon_playlist_default));
        }
    }
}
