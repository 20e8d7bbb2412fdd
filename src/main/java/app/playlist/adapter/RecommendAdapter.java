/*
 * Shows recommended songs, with a loading row for paging. When a row or its more button is tapped,
 * the song is first taken out of the list and then the tap is passed to the adapter's listeners.
 * The static removeItem is the removal step shared by both click listeners, which reach the
 * adapter through the view holder.
 */
package app.playlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.di.AppUtils;
import app.music.player.image.ImageLoader;
import app.music.notification.model.Song;
import app.ui.binding.RecommendItemBinding;
import app.ui.loadmore.BaseViewHolder;
import app.ui.loadmore.LoadMoreAdapter;

import com.fenvaria.play.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendAdapter extends LoadMoreAdapter {

    // Removes the last occurrence of the song from the list
    public static final void removeItem(RecommendAdapter recommendAdapter, Song song) {
        List items = recommendAdapter.items;
        // Stays -1 when no equal song is found, so nothing is notified; matching uses Song
        // equality through areEqual.
        int removedIndex = -1;
        if (!items.isEmpty()) {
            for (int index = items.size() - 1; index >= 0; index--) {
                if (Intrinsics.areEqual((Song) items.get(index), song)) {
                    items.remove(index);
                    removedIndex = index;
                    break;
                }
            }
        }
        if (removedIndex >= 0) {
            recommendAdapter.notifyItemRemoved(removedIndex);
            // Rebinds the rows from the gap to the end so their click listeners capture the
            // shifted positions; removing index 1 rebinds from index 1 onward.
            recommendAdapter.notifyItemRangeChanged(removedIndex, recommendAdapter.getItemCount() - removedIndex);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewTypeLoading, defined by the base adapter, gets the shared loading row; every other
        // type gets a song row.
        if (viewType != viewTypeLoading) {
            RecommendItemBinding binding = RecommendItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "AdapterRecommendResultIt\u2026, false\n                )");
            return new RecommendViewHolder(binding);
        }
        return LoadMoreAdapter.createLoadingViewHolder(this, parent, null, 2, null);
    }

    /**
     * Binds the title, artist, duration and thumbnail, and attaches the row and more-button click
     * listeners, each holding the position from this bind.
     */
    public final class RecommendViewHolder extends BaseViewHolder {
        public RecommendItemBinding binding;
        public final RecommendAdapter adapter;

        public RecommendViewHolder(RecommendItemBinding mViewBinding) {
            super(mViewBinding.root);
            this.adapter = RecommendAdapter.this;
            this.binding = mViewBinding;
        }

        @Override
        public void bind(int position, Object item) {
            Song data = (Song) item;
            Intrinsics.checkNotNullParameter(data, "data");
            RecommendItemBinding itemBinding = this.binding;
            itemBinding.tvTitle.setText(data.title);
            itemBinding.tvOwner.setText(data.artist);
            AppCompatImageView moreButton = itemBinding.ivMore;
            Intrinsics.checkNotNullExpressionValue(moreButton, "ivMore");
            AppUtils.setOnSafeClick(moreButton, new RecommendMoreClickListener(itemBinding, this, data, position));
            Context context = itemBinding.root.getContext();
            int size = (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f);
            // The thumbnail is always requested by URL as a 50 dp square, with no fallback to the
            // song path as the now-playing rows have.
            ImageLoader.loadUrl(ImageLoader.INSTANCE, context, null, itemBinding.ivThumbnail, data.thumbnail,
                    (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0f), size,
                    R.drawable.icon_thumb_default, false, false, false, null, null, false,
                    Integer.valueOf(R.drawable.icon_thumb_default), 8066);
            itemBinding.tvDuration.setText(AppUtils.formatDuration(data.duration));
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            AppUtils.setOnSafeClick(view, new RecommendItemClickListener(this, data, position));
        }
    }
}
