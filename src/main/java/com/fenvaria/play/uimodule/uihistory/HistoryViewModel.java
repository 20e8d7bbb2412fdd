/*
 * Backs the listening-history screen: loadHistory passes the reused items list, the mutableResult
 * state and the history repository's getHistorySongs method to the inherited loadList.
 */
package com.fenvaria.play.uimodule.uihistory;

import app.music.player.ui.base.MutableState;
import app.music.player.ui.history.HistoryRepository;
import app.data.result.Resource;
import app.music.player.media.service.playback.connection.MusicServiceConnection;
import app.music.notification.model.Song;

import com.fenvaria.play.uimodule.BasePlayerViewModel;

import java.util.ArrayList;
import java.util.List;

public final class HistoryViewModel extends BasePlayerViewModel {
    public final ArrayList<Song> items = new ArrayList<>();
    public final HistoryRepository repository;
    /**
     * No separate read-only LiveData is offered here, so observers and the loader share this one
     * field.
     */
    public final MutableState<Resource<List<Song>>> mutableResult;

    public HistoryViewModel(HistoryRepository mRepository, MusicServiceConnection mMusicServiceConnection) {
        super(mRepository, mMusicServiceConnection);
        this.repository = mRepository;
        this.mutableResult = new MutableState<>();
    }

    /** Loads the listening history into items and posts it to mutableResult. */
    public void loadHistory() {
        loadList(items, mutableResult, repository::getHistorySongs);
    }
}
