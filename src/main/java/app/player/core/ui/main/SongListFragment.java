/*
 * Base for song-list tabs: a subclass supplies the result to show (songsResult) and the options
 * action (showOptions), and this class wires both into one SongAdapter. initView sets up the list
 * and routes a tap to onSongClicked and an options click to showOptions; observeViewModel pushes
 * each result that carries data into the adapter.
 */
package app.player.core.ui.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.result.Resource;
import app.music.notification.model.Song;
import app.music.player.ui.adapter.SongAdapter;
import app.music.player.ui.base.MutableState;
import app.ui.base.BasePlayerFragment;
import app.ui.binding.DeviceListBinding;

import java.util.List;

import kotlin.Unit;

/**
 * A main-screen tab that lists songs (Device, Recent): the list follows the view model's result, a
 * tap plays the song, the options button opens the song's sheet.
 */
public abstract class SongListFragment extends BasePlayerFragment<DeviceListBinding> {
    /**
     * Created with the fragment, so initView and the observer share this one adapter.
     */
    public final SongAdapter adapter = new SongAdapter();

    /** The view model's result that the list shows. */
    public abstract MutableState<Resource<List<Song>>> songsResult();

    public abstract void showOptions(Song song);

    @Override
    public DeviceListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return DeviceListBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        getBinding().recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().recyclerList.setAdapter(this.adapter);
        // Each lambda returns Unit.INSTANCE because the adapter's callbacks are Kotlin functions
        // returning Unit.
        this.adapter.setOnItemClick((position, song) -> {
            onSongClicked(song);
            return Unit.INSTANCE;
        });
        this.adapter.setOnOptionsClick((view, position, song) -> {
            showOptions(song);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        songsResult().observe(getViewLifecycleOwner(), result -> {
            // A result whose data is null leaves the current list on screen instead of clearing
            // it.
            if (result.data != null) {
                this.adapter.submitList(result.data);
            }
        });
    }

    @Override
    public void setupListeners() {
    }
}
