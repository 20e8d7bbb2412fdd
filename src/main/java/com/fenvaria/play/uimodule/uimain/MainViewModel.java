/*
 * Keeps a media browser subscription to the "root_id" node open while the view model lives. The
 * constructor subscribes with a ChildrenCallback, and onCleared unsubscribes with that same
 * callback instance.
 */
package com.fenvaria.play.uimodule.uimain;

import app.di.data.main.MainRepository;
import app.music.player.media.service.playback.connection.MusicServiceConnection;

import com.fenvaria.play.uimodule.BasePlayerViewModel;

public final class MainViewModel extends BasePlayerViewModel {
    public final ChildrenCallback browseCallback;

    public MainViewModel(MainRepository mRepository, MusicServiceConnection mMusicServiceConnection) {
        super(mRepository, mMusicServiceConnection);
        this.browseCallback = new ChildrenCallback();
        mMusicServiceConnection.mediaBrowser.subscribe("root_id", browseCallback);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The stored callback is passed back so that unsubscribe removes exactly the subscription
        // made in the constructor.
        this.musicServiceConnection.mediaBrowser.unsubscribe("root_id", this.browseCallback);
    }
}
