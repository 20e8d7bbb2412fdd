package com.fenvaria.play.uimodule.uimain.top;

import app.trending.TrendingViewModel2;
import app.music.player.media.service.playback.connection.MediaScanner;

import com.fenvaria.play.uimodule.BasePlayerViewModel;

public final class TopViewModel extends BasePlayerViewModel {
    public TopViewModel(TrendingViewModel2 mRepository, MediaScanner mMusicServiceConnection) {
        super(mRepository, mMusicServiceConnection);
    }
}
