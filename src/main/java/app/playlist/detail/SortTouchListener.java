/*
 * Touch listener on a row's sort handle that asks the adapter's sortListener to start dragging the
 * holder as soon as a finger goes down. It returns false, so the event is not consumed and the
 * view's own touch handling still runs. The song and position passed in are not kept.
 */
package app.playlist.detail;

import android.view.MotionEvent;
import android.view.View;

import app.music.notification.model.Song;
import app.di.helper.DragStartListener;

import kotlin.jvm.internal.Intrinsics;

public final class SortTouchListener implements View.OnTouchListener {
    public final PlaylistSongAdapter.SongViewHolder holder;

    public SortTouchListener(PlaylistSongAdapter.SongViewHolder holder, Song song, int position) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullExpressionValue(event, "event");
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            DragStartListener dragStartListener = this.holder.adapter.sortListener;
            if (dragStartListener != null) {
                dragStartListener.onStartDrag(this.holder);
            }
        }
        return false;
    }
}
