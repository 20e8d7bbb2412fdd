package com.fenvaria.play.uimodule.uimain.history;

import app.music.player.ui.base.MutableState;
import app.di.data.main.history.HistoryFragRepository;
import app.data.result.Resource;
import app.music.player.media.service.playback.connection.MusicServiceConnection;
import app.music.notification.model.Song;

import com.fenvaria.play.uimodule.BasePlayerViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * View model for the recent-history tab; separate from HistoryViewModel and backed by its own
 * repository.
 */
public final class HistoryFragViewModel extends BasePlayerViewModel {
    public final ArrayList<Song> items = new ArrayList<>();
    public final HistoryFragRepository repository;
    public final MutableState<Resource<List<Song>>> mutableResult;

    public HistoryFragViewModel(HistoryFragRepository mRepository, MusicServiceConnection mMusicServiceConnection) {
        super(mRepository, mMusicServiceConnection);
        this.repository = mRepository;
        this.mutableResult = new MutableState<>();
    }

    /** Loads the songs played, newest first, into items and posts them to mutableResult. */
    public void loadHistory() {
        loadList(items, mutableResult, repository::getRecentSongs);
    }

    /** Takes the song out of the history, then posts the history as it is then. */
    public void removeFromHistory(Song song) {
        loadList(items, mutableResult, continuation -> repository.removeSong(song, continuation));
    }
}
