package com.fenvaria.play.uimodule.uinowplaying;

import androidx.lifecycle.Observer;

import app.ui.binding.NowPlayingBinding;

import com.fenvaria.play.widget.PlayerViewFullController;

/**
 * The kind field picks the flag: 0 drives the loading indicator, 1 drives shuffle; other values
 * make onChanged throw a NullPointerException.
 */
public final class NowPlayingFlagObserver<T> implements Observer {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 0:
                // The value is passed through unchecked, so a null Boolean reaches the controller
                // as is.
                Boolean bool = (Boolean) t;
                PlayerViewFullController playerViewFullController = ((NowPlayingBinding) ((NowPlayingActivity) this.target).getBinding()).playerView;
                playerViewFullController.setIsLoading(bool);
                return;
            case 1:
                Boolean bool2 = (Boolean) t;
                PlayerViewFullController playerViewFullController2 = ((NowPlayingBinding) ((NowPlayingActivity) this.target).getBinding()).playerView;
                playerViewFullController2.setShuffleEnable(bool2);
                return;
            default:
                throw null;
        }
    }

    public NowPlayingFlagObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
