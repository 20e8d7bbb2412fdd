/*
 * Adapts ItemTouchHelper to a DragAdapter and tracks a single drag in dragFrom and dragTo. Every
 * onMove forwards the step to onItemMove, records the first source position and keeps the latest
 * target; clearView reports the whole move once through onMoved and resets both fields to -1. The
 * start and end of a selection are also passed to holders that implement Bindable.
 */
package app.player.drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper callback for a DragAdapter: rows are dragged up and down from their handle (no
 * long-press drag) and, when swipeEnabled, swiped sideways to remove them. Once a drag ends the
 * adapter hears where the row went from and to.
 */
public final class DragTouchCallback extends ItemTouchHelper.Callback {
    public final DragAdapter adapter;
    public final boolean swipeEnabled;
    /**
     * -1 means no drag is in progress; clearView puts both fields back to -1.
     */
    private int dragFrom = -1;
    private int dragTo = -1;

    public DragTouchCallback(DragAdapter adapter, boolean swipeEnabled) {
        this.adapter = adapter;
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // START | END allows a swipe either way; 0 turns swiping off, matching
        // isItemViewSwipeEnabled.
        int swipeFlags = swipeEnabled ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags begin only when the owner calls ItemTouchHelper.startDrag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Only the first step of a drag sets dragFrom, so a row dragged from 1 past 2 to 3 ends
        // with dragFrom 1 and dragTo 3.
        if (dragFrom == -1) {
            dragFrom = source.getBindingAdapterPosition();
        }
        dragTo = target.getBindingAdapterPosition();
        // The source's position is read again because after each swap the row sits at the previous
        // target.
        return adapter.onItemMove(source.getBindingAdapterPosition(), dragTo);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemRemove(viewHolder.getBindingAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Idle means the selection was cleared; onItemClear for that case comes from clearView
        // instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof Bindable) {
            ((Bindable) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof Bindable) {
            ((Bindable) viewHolder).onItemClear();
        }
        // Skips a drag that never moved or came back to its start: 2 to 3 and back to 2 leaves
        // dragFrom 2, dragTo 2 and no call.
        if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
            adapter.onMoved(dragFrom, dragTo);
        }
        dragFrom = -1;
        dragTo = -1;
    }
}
