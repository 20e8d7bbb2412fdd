/*
 * Shows local song search results in a RecyclerView built on LoadMoreAdapter, with a loading row
 * for the load-more view type. Each song row shows title, owner, duration and a thumbnail loaded
 * through ImageLoader. Taps become an ItemClickAction for the whole row and a MoreClickAction for
 * the more button, which call the adapter's inherited onItemClickListener and
 * onItemChildClickListener. Those actions are created on every bind, so they carry the latest
 * position and item.
 */
package app.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.di.AppUtils;
import app.player.core.data.local.model.LocalSongItem;
import app.ui.binding.AdapterSearchResultItemBinding;
import app.music.player.image.ImageLoader;
import app.ui.loadmore.BaseViewHolder;
import app.ui.loadmore.LoadMoreAdapter;

import com.fenvaria.play.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class SongSearchResultAdapter extends LoadMoreAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than viewTypeLoading is treated as a song row; the loading type gets
        // the shared loading row from LoadMoreAdapter at the end.
        if (viewType != viewTypeLoading) {
            // Inflate the row and bind its views, failing on the first one that is missing
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_search_result_item, parent, false);
            // missingId is moved forward before each lookup, so the thrown message names the first
            // view not found; for example, a layout without tvDot fails with tvDot's resource name
            // after ivMore and ivThumbnail were found.
            int missingId = R.id.ivMore;
            AppCompatImageView ivMore = (AppCompatImageView) view.findViewById(R.id.ivMore);
            if (ivMore != null) {
                missingId = R.id.ivThumbnail;
                RoundedImageView ivThumbnail = (RoundedImageView) view.findViewById(R.id.ivThumbnail);
                if (ivThumbnail != null) {
                    missingId = R.id.tvDot;
                    TextView tvDot = (TextView) view.findViewById(R.id.tvDot);
                    if (tvDot != null) {
                        missingId = R.id.tvDuration;
                        TextView tvDuration = (TextView) view.findViewById(R.id.tvDuration);
                        if (tvDuration != null) {
                            missingId = R.id.tvOwner;
                            AppCompatTextView tvOwner = (AppCompatTextView) view.findViewById(R.id.tvOwner);
                            if (tvOwner != null) {
                                missingId = R.id.tvTitle;
                                AppCompatTextView tvTitle = (AppCompatTextView) view.findViewById(R.id.tvTitle);
                                if (tvTitle != null) {
                                    // The inflated root must be a LinearLayoutCompat, or this cast
                                    // throws ClassCastException.
                                    LinearLayoutCompat root = (LinearLayoutCompat) view;
                                    AdapterSearchResultItemBinding binding = new AdapterSearchResultItemBinding(
                                            root, ivMore, ivThumbnail, tvDot, tvDuration, tvOwner, tvTitle);
                                    return new SongResultViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }
        return LoadMoreAdapter.createLoadingViewHolder(this, parent, null, 2, null);
    }

    public final class SongResultViewHolder extends BaseViewHolder {
        public AdapterSearchResultItemBinding binding;
        // Owning adapter, read by the click actions
        public final SongSearchResultAdapter adapter = SongSearchResultAdapter.this;

        public SongResultViewHolder(AdapterSearchResultItemBinding rowBinding) {
            super(rowBinding.root);
            binding = rowBinding;
        }

        @Override
        public void bind(int position, Object data) {
            // The bound data must be a LocalSongItem; any other type fails here with
            // ClassCastException.
            LocalSongItem item = (LocalSongItem) data;
            TextView tvTitle = binding.tvTitle;
            tvTitle.setText(item.getTitle());
            TextView tvOwner = binding.tvOwner;
            tvOwner.setText(item.getOwner());
            AppCompatImageView ivMore = binding.ivMore;
            // MoreClickAction gets the binding so it can hand the ivMore view itself to the child
            // click listener.
            AppUtils.setOnSafeClick(ivMore, new MoreClickAction(binding, this, item, position));
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            ViewGroup root = binding.root;
            Context context = root.getContext();
            String thumbnailUrl = item.getThumbnailUrl();
            RoundedImageView ivThumbnail = binding.ivThumbnail;
            Integer errorDrawable = R.drawable.icon_thumb_default;
            // Width and height come from the same 50 dp value, so the requested thumbnail is
            // square.
            int thumbHeight =
                    (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0F);
            int thumbWidth =
                    (int) AppUtils.dpToPx(this.itemView.getContext(), 50.0F);
            // The same default icon serves as both placeholder and error image; 8066 is passed
            // straight to ImageLoader.loadUrl as it stands.
            ImageLoader.loadUrl(imageLoader, context, null, ivThumbnail, thumbnailUrl, thumbWidth, thumbHeight, R.drawable.icon_thumb_default, false, false, false, null, null, false, errorDrawable, 8066);
            TextView tvDuration = binding.tvDuration;
            // The item's raw duration value is turned into display text by
            // AppUtils.formatDuration.
            tvDuration.setText(AppUtils.formatDuration(item.getDuration()));
            // This row-wide handler covers taps outside the more button, which has its own handler
            // set above.
            AppUtils.setOnSafeClick(itemView, new ItemClickAction(this, item, position));
        }
    }
}
