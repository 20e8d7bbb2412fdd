/*
 * Passes a changed boolean flag to the player view of a now-playing activity, with kind choosing
 * the setter: 0 sets the loading state, 1 sets shuffle. One class serves both observers, so target
 * must be that activity and each value a Boolean.
 */
package com.fenvaria.play.uimodule.uinowplaying;

import androidx.lifecycle.Observer;

import app.ui.binding.NowPlayingBinding;

import com.fenvaria.play.widget.PlayerViewFullController;

public final class NowPlayingFlagObserver<T> implements Observer {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object t) {
        // Any kind other than 0 or 1 throws a NullPointerException on the first change.
        switch (this.kind) {
            case 0:
                Boolean isLoading = (Boolean) t;
                PlayerViewFullController playerViewFullController = ((NowPlayingBinding) ((NowPlayingActivity) this.target).getBinding()).playerView;
                playerViewFullController.setIsLoading(isLoading);
                return;
            case 1:
                Boolean isShuffle = (Boolean) t;
                PlayerViewFullController controller = ((NowPlayingBinding) ((NowPlayingActivity) this.target).getBinding()).playerView;
                controller.setShuffleEnable(isShuffle);
                return;
            default:
                throw null;
        }
    }

    public NowPlayingFlagObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
