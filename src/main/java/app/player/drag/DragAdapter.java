package app.player.drag;

/**
 * An adapter whose rows can be dragged to another place or swiped away.
 */
public interface DragAdapter {
    /** A dragged row passed over another; the adapter swaps the two. */
    boolean onItemMove(int fromPosition, int toPosition);

    /** A row was swiped away. */
    void onItemRemove(int position);

    /** A drag ended: the row dragged from fromPosition was dropped at toPosition. */
    void onMoved(int fromPosition, int toPosition);
}
