package app.playlist.detail;

import android.view.MotionEvent;
import android.view.View;

import app.music.notification.model.Song;
import app.di.helper.DragStartListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts a drag as soon as a finger touches the sort handle, so no long press is needed.
 */
public final class SortTouchListener implements View.OnTouchListener {
    public final PlaylistSongAdapter.SongViewHolder this$0;

    public SortTouchListener(PlaylistSongAdapter.SongViewHolder songViewHolder, Song song, int i2) {
        this.this$0 = songViewHolder;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
        // Action 0 is ACTION_DOWN; all other touch phases pass through.
        if (motionEvent.getActionMasked() == 0) {
            DragStartListener dragStartListener = this.this$0.this$0.sortListener;
            if (dragStartListener != null) {
                dragStartListener.onStartDrag(this.this$0);
            }
        }
        // Returning false leaves the event unconsumed so the view's normal touch handling still
        // runs.
        return false;
    }
}
