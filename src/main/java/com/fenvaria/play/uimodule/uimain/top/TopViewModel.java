/*
 * Only wires the top repository and the music service connection into BasePlayerViewModel. It adds
 * no state or methods of its own.
 */
package com.fenvaria.play.uimodule.uimain.top;

import app.trending.TopRepository;
import app.music.player.media.service.playback.connection.MusicServiceConnection;

import com.fenvaria.play.uimodule.BasePlayerViewModel;

public final class TopViewModel extends BasePlayerViewModel {
    public TopViewModel(TopRepository mRepository, MusicServiceConnection mMusicServiceConnection) {
        super(mRepository, mMusicServiceConnection);
    }
}
