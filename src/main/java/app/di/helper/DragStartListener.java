package app.di.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts a drag of the given row (from its sort handle).
 */
public interface DragStartListener {
    /**
     * Called with the row whose sort handle was touched.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
