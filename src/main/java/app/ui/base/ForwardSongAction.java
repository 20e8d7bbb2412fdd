/*
 * Handles any non-RESULT_OK outcome of the request code 10 consent flow: the song captured from
 * the deleteStatus result is passed to the fragment's onSongQueued, and null song data makes it a
 * no-op.
 */
package app.ui.base;

import app.data.result.Resource;
import app.music.notification.model.Song;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ForwardSongAction extends Lambda implements Function1 {
    public final BasePlayerFragment.PlayerStateObserver observer;
    public final Resource state;

    @Override
    public Object invoke(Object requestCode) {
        ((Number) requestCode).intValue();
        Song song = (Song) this.state.data;
        if (song != null) {
            this.observer.fragment.onSongQueued(song);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public ForwardSongAction(BasePlayerFragment.PlayerStateObserver observer, Resource result) {
        super(1);
        this.observer = observer;
        this.state = result;
    }
}
