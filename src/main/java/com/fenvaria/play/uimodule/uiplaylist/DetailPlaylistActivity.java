/*
 * Shows one playlist's songs in a vertical list and lets the user play one or all of them, drag
 * them into a new order, remove them or open a song's options. setupViews reads the playlist id
 * from the intent and wires the adapter's callbacks. observeViewModel then subscribes to the
 * playlist detail and loads whatever playlistId holds at that moment, so the id must already have
 * been read, or -1 is loaded. The ItemTouchHelper drives drags over the same adapter, and the
 * adapter asks for a drag through onStartDrag. Every loaded detail is sorted, turned into songs
 * and replaces the adapter's items.
 */
package com.fenvaria.play.uimodule.uiplaylist;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.entity.PlaylistDetail;
import app.cache.entity.PlaylistSongRef;
import app.di.AppUtils;
import app.di.helper.DragStartListener;
import app.music.notification.model.Song;
import app.player.action.ThemedActivity;
import app.player.drag.DragTouchCallback;
import app.playlist.detail.PlaylistSongAdapter;
import app.playlist.detail.RemoveSongJob;
import app.playlist.detail.SongActionListener;
import app.playlist.detail.SortSongsJob;
import app.song.options.SongOptionsDialog;
import app.ui.binding.ActivityDetailPlaylistBinding;

import com.fenvaria.play.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.compat.ViewModelCompat;

/**
 * A playlist's songs (extra "ARG_PLAYLIST_ID"): tap one to play it, play all, open a song's
 * options. In sort mode the songs are dragged to a new order (kept) or removed.
 */
public final class DetailPlaylistActivity extends ThemedActivity<ActivityDetailPlaylistBinding> implements DragStartListener {
    /**
     * Stays -1 until setupViews reads the extra, and remains -1 when the intent has none.
     */
    public int playlistId = -1;
    /**
     * Koin creates the view model on the first getValue, which getDetailPlaylistViewModel makes.
     */
    public final Lazy<DetailPlaylistViewModel> viewModel = ViewModelCompat.viewModel(this, DetailPlaylistViewModel.class);
    public final PlaylistSongAdapter adapter = new PlaylistSongAdapter();
    /**
     * The callback wraps the same adapter the list shows, so a drag moves that adapter's rows.
     */
    public final ItemTouchHelper touchHelper = new ItemTouchHelper(new DragTouchCallback(adapter, false));

    public final DetailPlaylistViewModel getDetailPlaylistViewModel() {
        return viewModel.getValue();
    }

    @Override
    public ActivityDetailPlaylistBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivityDetailPlaylistBinding.inflate(layoutInflater);
    }

    @Override
    public AppCompatImageView getBackgroundView() {
        return getBinding().ivBackground;
    }

    @Override
    public AppCompatImageView getOverlayView() {
        return getBinding().ivBackgroundForeground;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_playlist;
    }

    @Override
    public void setupViews() {
        playlistId = getIntent().getIntExtra("ARG_PLAYLIST_ID", -1);
        RecyclerView list = getBinding().rcvSongs;
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);
        // startDrag in onStartDrag works only on a helper attached to a RecyclerView, so this
        // attachment must come first.
        touchHelper.attachToRecyclerView(list);
        // The adapter reports a drag handle being grabbed to onStartDrag, which hands the row to
        // touchHelper.
        adapter.sortListener = this;
        adapter.onItemClickListener = (position, song) -> {
            playSong((Song) song);
            return Unit.INSTANCE;
        };
        adapter.onItemChildClickListener = new ItemOptionsHandler(this);
        // Receives the songs in their new order and launches a SortSongsJob with them and the view
        // model, so the order is stored.
        adapter.orderListener = songs -> {
            AppUtils.launch(new SortSongsJob(getDetailPlaylistViewModel(), songs, null));
            return Unit.INSTANCE;
        };
        // The sort icon's selected state mirrors whether the adapter is in sort mode.
        adapter.sortModeListener = enabled -> {
            getBinding().ivSort.setSelected(enabled);
            return Unit.INSTANCE;
        };
    }

    @Override
    public void setupListeners() {
        AppUtils.setOnSafeClick(getBinding().ivBack, view -> {
            finish();
            return Unit.INSTANCE;
        });
        AppUtils.setOnSafeClick(getBinding().ivSort, view -> {
            adapter.setSortEnabled(!adapter.sortEnabled);
            return Unit.INSTANCE;
        });
        AppUtils.setOnSafeClick(getBinding().lnPlayAll, view -> {
            List<Song> songs = new ArrayList<>();
            // Copies the adapter's rows as they are now, dragged order included, casting each row
            // to Song.
            for (Object item : adapter.items) {
                songs.add((Song) item);
            }
            getDetailPlaylistViewModel().playAllSong(songs);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void observeViewModel() {
        // A result without data leaves the title and list as they were.
        getDetailPlaylistViewModel().playlistDetailLiveData.observe(this, result -> {
            PlaylistDetail detail = result.data;
            if (detail == null) {
                return;
            }
            getBinding().tvTitle.setText(detail.playlist.name);
            // Sorts a copy, leaving detail.songs untouched; for example refs (position 0, id 5),
            // (0, 9) and (2, 3) come out as (0, 9), (0, 5), (2, 3).
            List<PlaylistSongRef> refs = new ArrayList<>(detail.songs);
            // By the position the songs were sorted to; unsorted (0) ones newest first.
            refs.sort(Comparator.<PlaylistSongRef>comparingInt(ref -> ref.position).thenComparing(ref -> -ref.id));
            List<Song> songs = new ArrayList<>();
            for (PlaylistSongRef ref : refs) {
                songs.add(AppUtils.toSong(ref));
            }
            adapter.replaceItems(songs);
        });
        // Runs after the observer is registered, so the loaded detail reaches it.
        getDetailPlaylistViewModel().loadDetailPlaylist(playlistId);
    }

    public final void playSong(Song song) {
        getDetailPlaylistViewModel().playNewMedia(song);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    /**
     * A song's options button opens its options sheet; its remove button (sort mode) takes it out
     * of the playlist.
     */
    public static final class ItemOptionsHandler extends Lambda implements Function3 {
        /**
         * Gives the handler the adapter and view model of the screen that built it.
         */
        public final DetailPlaylistActivity activity;

        public ItemOptionsHandler(DetailPlaylistActivity activity) {
            super(3);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object view, Object position, Object item) {
            Song song = (Song) item;
            // The remove button takes the row out of the list at once, then RemoveSongJob removes
            // the song from the stored playlist.
            if (((View) view).getId() == R.id.ivRemove) {
                activity.adapter.onItemRemove((Integer) position);
                AppUtils.launch(new RemoveSongJob(activity.getDetailPlaylistViewModel(), song, null));
                return Unit.INSTANCE;
            }
            // Any other child view opens the options sheet, tagged as coming from the playlist
            // detail.
            SongOptionsDialog dialog = SongOptionsDialog.Companion.newInstance(song, "FROM_DETAIL_PLAYLIST");
            dialog.listener = new SongActionListener(dialog, this);
            dialog.show(activity.getSupportFragmentManager(), "Option");
            return Unit.INSTANCE;
        }
    }
}
