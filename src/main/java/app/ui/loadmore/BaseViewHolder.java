package app.ui.loadmore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a LoadMoreAdapter; bind shows the item at position.
 */
public abstract class BaseViewHolder<D> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * This runs again whenever the holder is reused, so it must set every view it touches.
     */
    public abstract void bind(int position, D data);
}
