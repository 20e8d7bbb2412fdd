/*
 * Holds an offline repository together with the state a screen reads and updates: a song list, a
 * loading flag, a selected position and a result stream. Nothing here loads data; other code fills
 * these fields.
 */
package com.fenvaria.play.uimodule.uiaddsongtoplaylist.offline;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.music.player.ui.base.MutableState;
import app.music.core.data.local.offline.OfflineRepository;
import app.data.result.Resource;
import app.music.notification.model.Song;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class OfflineViewModel extends ViewModel {

    public final OfflineRepository repository;

    public final ArrayList<Song> songs = new ArrayList<Song>();
    public boolean isLoading;
    /**
     * Starts at -1, which is not a valid list index, so no row counts as selected until a caller
     * sets it.
     */
    public int selectedPosition = -1;

    public final MutableState<Resource<List<Song>>> mutableResult = new MutableState();
    /**
     * The same object as mutableResult, exposed under the read-only LiveData type, so observers
     * see every value posted to mutableResult.
     */
    public final LiveData<Resource<List<Song>>> result = mutableResult;

    public OfflineViewModel(OfflineRepository mRepository) {
        Intrinsics.checkNotNullParameter(mRepository, "mRepository");
        repository = mRepository;
    }
}
