/*
 * Shows search suggestions in a RecyclerView on top of LoadMoreAdapter. Each row gets an icon
 * chosen by suggestion type and two tap targets: the apply-query button reports to clickListener,
 * and the rest of the row reports to the inherited onItemClickListener, both with the row's
 * position and suggestion. Handlers are created anew on every bind, so they carry the data of the
 * latest binding.
 */
package app.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.di.AppUtils;
import app.player.core.data.suggestion.model.SearchSuggestion;
import app.ui.binding.AdapterSearchSuggestionItemBinding;
import app.ui.loadmore.BaseViewHolder;
import app.ui.loadmore.LoadMoreAdapter;

import com.fenvaria.play.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchSuggestionAdapter extends LoadMoreAdapter {
    /**
     * Left null until a caller sets it; while it is null, apply-query taps are ignored.
     */
    public Function2<? super Integer, ? super SearchSuggestion, Unit> clickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the row and bind its views, failing on the first one that is missing
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_search_suggestion_item, parent, false);
        // missingId always holds the view about to be looked up, so the exception names the first
        // absent one; if ivIcon is null, the message names ivIcon.
        int missingId = R.id.ivApplyQuery;
        AppCompatImageView ivApplyQuery = (AppCompatImageView) view.findViewById(R.id.ivApplyQuery);
        if (ivApplyQuery != null) {
            missingId = R.id.ivIcon;
            AppCompatImageView ivIcon = (AppCompatImageView) view.findViewById(R.id.ivIcon);
            if (ivIcon != null) {
                missingId = R.id.tvResult;
                TextView tvResult = (TextView) view.findViewById(R.id.tvResult);
                if (tvResult != null) {
                    // The row layout's root must be a LinearLayoutCompat, or this cast throws
                    // ClassCastException.
                    LinearLayoutCompat root = (LinearLayoutCompat) view;
                    AdapterSearchSuggestionItemBinding binding =
                            new AdapterSearchSuggestionItemBinding(root, ivApplyQuery, ivIcon, tvResult);
                    return new SuggestionViewHolder(binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public final class SuggestionViewHolder extends BaseViewHolder {
        public AdapterSearchSuggestionItemBinding binding;
        // Owning adapter, read by the click actions
        public final SearchSuggestionAdapter adapter = SearchSuggestionAdapter.this;

        public SuggestionViewHolder(AdapterSearchSuggestionItemBinding rowBinding) {
            super(rowBinding.root);
            binding = rowBinding;
        }

        @Override
        public void bind(int position, Object data) {
            SearchSuggestion item = (SearchSuggestion) data;
            TextView tvResult = binding.tvResult;
            tvResult.setText(item.text);
            int iconRes;
            // Only ONLINE suggestions get the search icon; every other type falls to the history
            // icon.
            if (item.type == SearchSuggestion.SuggestionType.ONLINE) {
                iconRes = R.drawable.icon_search;
            } else {
                iconRes = R.drawable.ic_history;
            }

            binding.ivIcon.setImageResource(iconRes);
            AppCompatImageView ivApplyQuery = binding.ivApplyQuery;
            // Each bind replaces the handlers, so a recycled row reports its new position and
            // item.
            AppUtils.setOnSafeClick(ivApplyQuery, new SuggestionApplyQueryAction(this, item, position));
            AppUtils.setOnSafeClick(itemView, new SuggestionOpenAction(this, item, position));
        }
    }
}
