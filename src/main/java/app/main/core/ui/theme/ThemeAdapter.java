/*
 * Decides which kind of row each ThemeItem becomes and fills that row. getItemViewType passes a
 * header's negative viewType through, and onCreateViewHolder turns each type into either a theme
 * cell or a header. Each holder's bind then sets its row from the item. Taps on a theme cell go to
 * the adapter's onItemClickListener with the bound position and item.
 */
package app.main.core.ui.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.di.AppUtils;
import app.music.player.data.settings.SettingsRepository.ThemeItem;
import app.ui.loadmore.BaseViewHolder;
import app.ui.loadmore.LoadMoreAdapter;

import com.bumptech.glide.Glide;
import com.fenvaria.play.R;

import kotlin.Unit;

/**
 * The theme grid: a header row for each section (view types -1, -2, -3) and a cell for each theme,
 * showing its picture and a mark on the current one.
 */
public final class ThemeAdapter extends LoadMoreAdapter<ThemeItem, BaseViewHolder<ThemeItem>> {

    @Override
    public int getItemViewType(int position) {
        // The item can be null here. A null item, or one with a viewType of 0 or more, uses the
        // base adapter's type; only negative values pass through, so HEADER_PREMIUM gives -2.
        ThemeItem item = this.items.get(position);
        return item != null && item.viewType < 0 ? item.viewType : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every view type except viewTypeItem is inflated as a header.
        if (viewType == this.viewTypeItem) {
            return new ThemeViewHolder(inflater.inflate(R.layout.item_theme, parent, false));
        }
        return new HeaderViewHolder(inflater.inflate(R.layout.item_theme_header, parent, false));
    }

    public static final class HeaderViewHolder extends BaseViewHolder<ThemeItem> {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position, ThemeItem item) {
            // -1 and -2 pick their own titles, and every other value, -3 included, shows the
            // "other" title. The cast below requires the header layout's root view to be a
            // TextView.
            int title = item.viewType == -1 ? R.string.theme_header_top
                    : item.viewType == -2 ? R.string.theme_header_premium : R.string.theme_header_other;
            ((TextView) this.itemView).setText(title);
        }
    }

    /**
     * Not static, so bind can read the adapter's onItemClickListener.
     */
    public final class ThemeViewHolder extends BaseViewHolder<ThemeItem> {
        public final ImageView ivTheme;
        public final View ivSelected;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            this.ivTheme = itemView.findViewById(R.id.ivTheme);
            this.ivSelected = itemView.findViewById(R.id.ivSelected);
        }

        /** A bundled theme shows its drawable, the user's own its picture file. */
        @Override
        public void bind(int position, ThemeItem item) {
            Context context = this.itemView.getContext();
            // A bundled theme's drawable name resolves to a resource id here; null means the item
            // is the user's picture.
            Integer resId = AppUtils.getThemeResId(context, item.themeRes);
            // Casting to Object keeps the ternary typed as Object, so Glide gets either the
            // resource id or the file path.
            Glide.with(this.ivTheme).load(resId != null ? resId : (Object) item.imagePath).into(this.ivTheme);
            AppUtils.setVisible(this.ivSelected, item.isSelected);
            // The listener is read when the tap happens, not at bind time, but position is the
            // value captured when the row was bound.
            AppUtils.setOnSafeClick(this.itemView, view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.invoke(position, item);
                }
                return Unit.INSTANCE;
            });
        }
    }
}
