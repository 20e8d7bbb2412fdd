/*
 * Backs the device-songs list: loadDeviceSongs sets loaded, then passes the reused items list, the
 * mutableResult state and the local repository's getDeviceSongs method to the inherited loadList.
 */
package com.fenvaria.play.uimodule.uimain.devicelist;

import app.music.player.ui.base.MutableState;
import app.di.data.main.devicelist.LocalMusicRepository;
import app.data.result.Resource;
import app.music.player.media.service.playback.connection.MusicServiceConnection;
import app.music.notification.model.Song;

import com.fenvaria.play.uimodule.BasePlayerViewModel;

import java.util.ArrayList;
import java.util.List;

public final class DeviceListInsideViewModel extends BasePlayerViewModel {
    public final ArrayList<Song> items = new ArrayList<>();
    public final LocalMusicRepository repository;
    public final MutableState<Resource<List<Song>>> mutableResult = new MutableState<>();
    /**
     * Becomes true on the first call to loadDeviceSongs and is never reset within this class.
     */
    public boolean loaded;

    public DeviceListInsideViewModel(LocalMusicRepository mRepository, MusicServiceConnection mMusicServiceConnection) {
        super(mRepository, mMusicServiceConnection);
        this.repository = mRepository;
    }

    /** Loads the device's songs into items and posts them to mutableResult. */
    public void loadDeviceSongs() {
        // Set before loadList runs, so it records that a load was asked for, not that it
        // succeeded.
        this.loaded = true;
        loadList(items, mutableResult, repository::getDeviceSongs);
    }
}
