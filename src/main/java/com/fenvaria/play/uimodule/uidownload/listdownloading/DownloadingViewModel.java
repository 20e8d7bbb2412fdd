/*
 * Backs the in-progress downloads list: loadDownloadingTasks passes the inherited loadList a fresh
 * list, the mutableResult state and the task repository's getDownloadingTasks method.
 */
package com.fenvaria.play.uimodule.uidownload.listdownloading;

import app.music.player.ui.base.MutableState;
import app.music.core.data.download.task.DownloadTaskRepository;
import app.data.result.Resource;
import app.cache.entity.DownloadingItem;
import app.music.player.media.service.playback.connection.MusicServiceConnection;

import com.fenvaria.play.uimodule.BasePlayerViewModel;

import java.util.ArrayList;
import java.util.List;

public final class DownloadingViewModel extends BasePlayerViewModel {
    public final DownloadTaskRepository repository;
    /**
     * This field is not final and has no read-only view. Observers hold this object, so assigning
     * a new one would leave them watching the old one.
     */
    public MutableState<Resource<List<DownloadingItem>>> mutableResult = new MutableState<>();

    public DownloadingViewModel(DownloadTaskRepository mRepository, MusicServiceConnection mMusicServiceConnection) {
        super(mRepository, mMusicServiceConnection);
        this.repository = mRepository;
    }

    /** Loads the downloads not yet completed and posts them to mutableResult. */
    public void loadDownloadingTasks() {
        // A new ArrayList on each call means no list carries over between loads, unlike the items
        // field of the other list view models.
        loadList(new ArrayList<>(), mutableResult, repository::getDownloadingTasks);
    }
}
