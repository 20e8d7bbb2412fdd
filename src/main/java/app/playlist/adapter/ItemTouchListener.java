/*
 * Begins dragging a now-playing row when its sort handle is touched, handing the row's holder to
 * the adapter's drag-start listener if one is set.
 */
package app.playlist.adapter;

import android.view.MotionEvent;
import android.view.View;

import app.di.helper.DragStartListener;
import app.music.notification.model.Song;
import app.playlist.adapter.NowPlayingAdapter.NowPlayingViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ItemTouchListener implements View.OnTouchListener {
    public final NowPlayingViewHolder holder;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullExpressionValue(event, "event");
        // 0 is MotionEvent.ACTION_DOWN: start dragging as soon as the sort handle is pressed
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            DragStartListener dragStartListener = this.holder.adapter.dragStartListener;
            if (dragStartListener != null) {
                dragStartListener.onStartDrag(this.holder);
            }
        }
        // Returning false leaves the touch unconsumed, so the handle's own touch handling still
        // runs.
        return false;
    }

    public ItemTouchListener(NowPlayingViewHolder holder, Song song, int position) {
        this.holder = holder;
    }
}
