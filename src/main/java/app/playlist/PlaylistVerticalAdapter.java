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

/**
 * Adapter for the vertical playlist list. An item whose id is -10 is drawn as an "add to playlist"
 * entry instead of a normal playlist row.
 */
public final class PlaylistVerticalAdapter extends LoadMoreAdapter {
    /**
     * Controls whether the overflow icon is shown on normal rows. It is read at every bind, so a
     * change shows only once rows are bound again.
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
     * Mask-style constructor: bit 0 of i set means the caller omitted showMore, which then
     * defaults to false. For example, (true, 1, null) still yields showMore = false.
     */
    public PlaylistVerticalAdapter(boolean z, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? false : z);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches the row itself. Attaching
        // here would add it to the parent twice.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_playlist_vertical_item, viewGroup, false);
        // i2 tracks the id being looked up, so the exception below names the first view missing
        // from the layout.
        int i2 = R.id.ivMore;
        AppCompatImageView appCompatImageView = (AppCompatImageView) inflate.findViewById(R.id.ivMore);
        if (appCompatImageView != null) {
            i2 = R.id.ivThumbnail;
            RoundedImageView roundedImageView = (RoundedImageView) inflate.findViewById(R.id.ivThumbnail);
            if (roundedImageView != null) {
                i2 = R.id.tvPlaylistName;
                TextView textView = (TextView) inflate.findViewById(R.id.tvPlaylistName);
                if (textView != null) {
                    PlaylistItemBinding playlistItemBinding = new PlaylistItemBinding((LinearLayoutCompat) inflate, appCompatImageView, roundedImageView, textView);
                    Intrinsics.checkNotNullExpressionValue(playlistItemBinding, "AdapterPlaylistVerticalI\u2026rent, false\n            )");
                    return new PlaylistItemViewHolder(playlistItemBinding);
                }
            }
        }
        // Reached only when one of the three required views is absent, which means the layout and
        // the binding no longer match.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Holds the binding for one row. The same holder is rebound to other items as the list
     * scrolls.
     */
    public final class PlaylistItemViewHolder extends BaseViewHolder {
        public final PlaylistItemBinding binding;

        public PlaylistItemViewHolder(PlaylistItemBinding playlistItemBinding) {
            super(playlistItemBinding.root);
            Intrinsics.checkNotNullParameter(playlistItemBinding, "mViewBinding");
            LinearLayoutCompat linearLayoutCompat = playlistItemBinding.root;
            Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "mViewBinding.root");
            this.binding = playlistItemBinding;
        }

        /**
         * Every branch must reset each view state it touches, because recycled holders keep
         * whatever the previous item set.
         */
        @Override
        public void bind(int i, Object obj) {
            PlaylistItem playlistItem = (PlaylistItem) obj;
            Intrinsics.checkNotNullParameter(playlistItem, "data");
            PlaylistItemBinding playlistItemBinding = this.binding;
            // An id of -10 marks the "add to playlist" entry
            if (playlistItem.id == -10) {
                playlistItemBinding.ivThumbnail.setImageResource(R.drawable.icon_add_playlist);
                playlistItemBinding.tvPlaylistName.setText(R.string.add_to_playlist);
                TextView textView = playlistItemBinding.tvPlaylistName;
                View view = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                Context context = view.getContext();
                textView.setTextColor(ContextCompat.getColor(context, R.color.primary_color));
                View view2 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view2, "itemView");
                // The click handler receives the adapter position i as captured at bind time.
                AppUtils.setOnSafeClick(view2, new AddPlaylistClickHandler(this, playlistItem, i));
                AppCompatImageView appCompatImageView = playlistItemBinding.ivMore;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivMore");
                AppUtils.hide(appCompatImageView);
                return;
            }
            AppCompatImageView appCompatImageView2 = playlistItemBinding.ivMore;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "ivMore");
            AppUtils.setOnSafeClick(appCompatImageView2, new MoreClickHandler(playlistItemBinding, this, playlistItem, i));
            AppCompatImageView appCompatImageView3 = playlistItemBinding.ivMore;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "ivMore");
            // Visibility follows the adapter-wide showMore flag, so it must be set on every bind
            // rather than only once.
            AppUtils.setVisible(appCompatImageView3, PlaylistVerticalAdapter.this.showMore, 8);
            View view3 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view3, "itemView");
            AppUtils.setOnSafeClick(view3, new ItemClickHandler(this, playlistItem, i));
            TextView textView2 = playlistItemBinding.tvPlaylistName;
            Intrinsics.checkNotNullExpressionValue(textView2, "tvPlaylistName");
            textView2.setText(playlistItem.name);
            TextView textView3 = playlistItemBinding.tvPlaylistName;
            View view4 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view4, "itemView");
            Context context2 = view4.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
            // Resets the text color from the theme attribute, undoing the primary color a recycled
            // add-entry row may still carry.
            textView3.setTextColor(AppUtils.getColorFromAttr(context2, R.attr.text_primary_color, null, false, 6));
            // A non-blank cover is loaded as a URL. A blank or null cover goes to ImageSource
            // instead.
            if (!StringsKt.isBlank(playlistItem.cover)) {
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                View view5 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view5, "itemView");
                Context context3 = view5.getContext();
                RoundedImageView roundedImageView = this.binding.ivThumbnail;
                Intrinsics.checkNotNullExpressionValue(roundedImageView, "mViewBinding.ivThumbnail");
                String str = playlistItem.cover;
                // The thumbnail is requested at 50 dp square in pixels, for example 150 px at
                // density 3.0. The default playlist icon serves as both placeholder and error
                // image.
                Integer valueOf = Integer.valueOf((int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f));
                imageLoader.loadUrl(context3, null, roundedImageView, str, (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f), valueOf.intValue(), R.drawable.icon_playlist_default, false, false, false, null, null, false, Integer.valueOf(R.drawable.icon_playlist_default));
                return;
            }
            ImageLoader imageLoader2 = ImageLoader.INSTANCE;
            // The blank or null cover value itself is wrapped here. This path depends on the
            // loader's handling of an empty source, falling back to the default icon.
            ImageSource imageSource = new ImageSource(playlistItem.cover);
            RoundedImageView roundedImageView2 = this.binding.ivThumbnail;
            Intrinsics.checkNotNullExpressionValue(roundedImageView2, "mViewBinding.ivThumbnail");
            View view6 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view6, "itemView");
            Context context4 = view6.getContext();
            Integer valueOf2 = Integer.valueOf((int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f));
            imageLoader2.loadSource(context4, null, roundedImageView2, imageSource, (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f), valueOf2.intValue(), R.drawable.icon_playlist_default, false, false, Integer.valueOf(R.drawable.icon_playlist_default));
        }
    }
}
