/*
 * Backs the downloaded-songs list. loadDownloadedSongs hands three things to the inherited
 * loadList: the reused items list, the mutableResult state and the repository's getDownloadedSongs
 * method. Observers read the outcome through result.
 */
package com.fenvaria.play.uimodule.uidownload.listdownloaded;

import androidx.lifecycle.LiveData;

import app.music.player.ui.base.MutableState;
import app.di.data.download.downloaded.DownloadRepository;
import app.data.result.Resource;
import app.music.player.media.service.playback.connection.MusicServiceConnection;
import app.music.notification.model.Song;

import com.fenvaria.play.uimodule.BasePlayerViewModel;

import java.util.ArrayList;
import java.util.List;

public final class DownloadedViewModel extends BasePlayerViewModel {
    /**
     * The field is final, so the same list instance stays with this view model for every load
     * instead of being replaced.
     */
    public final ArrayList<Song> items = new ArrayList<>();
    public final DownloadRepository repository;
    public final MutableState<Resource<List<Song>>> mutableResult;
    public final LiveData<Resource<List<Song>>> result;

    public DownloadedViewModel(DownloadRepository mRepository, MusicServiceConnection mMusicServiceConnection) {
        super(mRepository, mMusicServiceConnection);
        this.repository = mRepository;
        this.mutableResult = new MutableState<>();
        // result is the same object as mutableResult, typed as read-only LiveData, so observers
        // cannot post through it.
        this.result = mutableResult;
    }

    /** Loads the downloaded songs into items and posts them to mutableResult. */
    public void loadDownloadedSongs() {
        loadList(items, mutableResult, repository::getDownloadedSongs);
    }
}
