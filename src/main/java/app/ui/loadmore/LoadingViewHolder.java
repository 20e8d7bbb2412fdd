package app.ui.loadmore;

import android.view.View;

/**
 * The "loading more" row at the end of a LoadMoreAdapter's list; it shows no item.
 */
public final class LoadingViewHolder extends BaseViewHolder<Object> {

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Nothing to bind: the loading row looks the same at every position.
     */
    @Override
    public void bind(int position, Object data) {
    }
}
