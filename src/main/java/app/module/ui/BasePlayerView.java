/*
 * Abstract base for player control views built on LinearLayoutCompat. It keeps the current song
 * and an optional PlayerActionListener; subclasses must report loading and play state and may
 * override the shuffle, duration and progress hooks, which do nothing here. The short constructors
 * delegate through a mask constructor that substitutes default arguments, ending in the
 * three-argument constructor that calls the superclass.
 */
package app.module.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.music.notification.model.Song;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BasePlayerView extends LinearLayoutCompat {
    /**
     * May stay null; nothing here requires it to be set.
     */
    public PlayerActionListener onPlayerAction;
    /**
     * Unset until setSong or setCurrentSong runs; getCurrentSong throws before that.
     */
    public Song currentSong;

    /**
     * Every callback has an empty body, so a subclass overrides only the ones it needs;
     * onPlayOrPause still rejects a null song even when not overridden.
     */
    public static abstract class PlayerActionListener {
        public void onRepeat() {
        }

        public void onPrevious() {
        }

        public void onNext() {
        }

        public void onShuffle() {
        }

        public void onSeek(long position) {
        }

        public void onPlayOrPause(Song song) {
            Intrinsics.checkNotNullParameter(song, "song");
        }

        public void onStop() {
        }
    }

    public abstract void setIsLoading(boolean isLoading);

    public abstract void setPlayState(boolean isPlaying);

    public void setShuffleEnable(boolean isEnabled) {
    }

    /** The song's length in ms; views that show it override this. */
    public void updateDuration(long duration) {
    }

    /** The playback position in ms; views that show it override this. */
    public void updateProgress(long progress) {
    }

    // Fills in the default arguments whose bits are set in the mask.
    public BasePlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0; other bits are
        // ignored.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public BasePlayerView(Context context) {
        // Mask 6 sets both bits, so this means a null attrs and style 0.
        this(context, null, 0, 6, null);
    }

    public BasePlayerView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and only defaults the style to 0.
        this(context, attrs, 0, 4, null);
    }

    public final PlayerActionListener getOnPlayerAction() {
        return this.onPlayerAction;
    }

    public final void setOnPlayerAction(PlayerActionListener playerActionListener) {
        this.onPlayerAction = playerActionListener;
    }

    public final Song getCurrentSong() {
        Song song = this.currentSong;
        if (song == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentSong");
        }
        return song;
    }

    public final void setCurrentSong(Song song) {
        Intrinsics.checkNotNullParameter(song, "<set-?>");
        this.currentSong = song;
    }

    /**
     * Overrides must call super so that currentSong is set.
     */
    @CallSuper
    public void setSong(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        this.currentSong = song;
    }

    public BasePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Java requires the superclass constructor to run first, so the null check on context
        // comes after it.
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
