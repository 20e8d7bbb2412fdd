package com.fenvaria.play.uimodule.uidevicelist;

import androidx.lifecycle.LiveData;

import app.music.player.ui.base.MutableState;
import app.di.data.device.DeviceRepository;
import app.data.result.Resource;
import app.music.player.media.service.playback.connection.MusicServiceConnection;
import app.music.notification.model.Song;

import com.fenvaria.play.uimodule.BasePlayerViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Device list screen model; repository keeps the repository under its concrete type as well as
 * passing it to the base class.
 */
public final class DeviceViewModel extends BasePlayerViewModel {
    
    public final DeviceRepository repository;
    /**
     * Separate from any list in the base class; callers must pick the right one.
     */
    public final ArrayList<Song> songs = new ArrayList();
    public final MutableState<Resource<List<Song>>> mutableResult = new MutableState();
    public final LiveData<Resource<List<Song>>> result = mutableResult;

    public DeviceViewModel(DeviceRepository mRepository, MusicServiceConnection mMusicServiceConnection) {
        // The base constructor runs before the null checks below, so a null argument reaches it
        // first.
        super(mRepository, mMusicServiceConnection);
        Intrinsics.checkNotNullParameter(mRepository, "mRepository");
        Intrinsics.checkNotNullParameter(mMusicServiceConnection, "mMusicServiceConnection");
        repository = mRepository;
    }

    /** Loads the device's songs into songs and posts them to mutableResult. */
    public void loadDeviceSongs() {
        loadList(songs, mutableResult, repository::getDeviceSongs);
    }
    
}
