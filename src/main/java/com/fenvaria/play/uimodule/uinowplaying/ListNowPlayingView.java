package com.fenvaria.play.uimodule.uinowplaying;

import android.content.Context;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.common.modules.service.player.event.PlaySongToPlaylistEvent;
import app.di.AppUtils;
import app.di.helper.DragStartListener;
import app.di.player.event.PlaybackStateEvent;
import app.music.notification.model.Song;
import app.player.drag.DragTouchCallback;
import app.player.mode.PlayMode;
import app.playlist.adapter.NowPlayingAdapter;
import app.ui.binding.ListNowPlayingBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * The queue panel of the now-playing screen. The playing row is marked with the VU meter; a row is
 * dragged by its handle to another place, swiped away to remove it, tapped to play it, or long
 * pressed to start ticking songs for download, adding to a playlist or removal. What the panel's
 * buttons ask for goes to the Listener.
 */
public final class ListNowPlayingView extends FrameLayout implements DragStartListener {
    public final ListNowPlayingBinding mViewBinding;
    public final NowPlayingAdapter adapter = new NowPlayingAdapter();
    public final ItemTouchHelper touchHelper = new ItemTouchHelper(new DragTouchCallback(adapter, true));
    public Listener listener;

    public ListNowPlayingView(Context context) {
        this(context, null);
    }

    public ListNowPlayingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewBinding = ListNowPlayingBinding.inflate(LayoutInflater.from(context), this);
        RecyclerView list = mViewBinding.rcvNowPlaying;
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);
        touchHelper.attachToRecyclerView(list);
        adapter.dragStartListener = this;
        adapter.onItemClickListener = (position, song) -> {
            EventBus.getDefault().post(new PlaySongToPlaylistEvent((Song) song));
            return Unit.INSTANCE;
        };
        adapter.removeListener = song -> {
            if (listener != null) {
                listener.removeSong(song);
                // The row goes after this call: the last one leaves the queue empty.
                if (adapter.items.size() <= 1) {
                    listener.requestStopAndRelease();
                }
            }
            return Unit.INSTANCE;
        };
        adapter.moveListener = (from, to, songs) -> {
            if (listener != null) {
                listener.moveSongs(from, to, songs);
            }
            return Unit.INSTANCE;
        };
        adapter.modeChangeListener = mode -> {
            AppUtils.setVisible(mViewBinding.lnMultiSelect, mode == PlayMode.MULTI);
            if (listener != null) {
                listener.onPlayModeChanged(mode);
            }
            return Unit.INSTANCE;
        };
        AppUtils.setOnSafeClick(mViewBinding.ivClose, view -> {
            if (listener != null) {
                listener.onClose();
            }
            return Unit.INSTANCE;
        });
        AppUtils.setOnSafeClick(mViewBinding.ivAlarm, view -> {
            if (listener != null) {
                listener.showSetAlarm();
            }
            return Unit.INSTANCE;
        });
        AppUtils.setOnSafeClick(mViewBinding.ivMore, view -> {
            if (listener != null) {
                listener.showOptions();
            }
            return Unit.INSTANCE;
        });
        AppUtils.setOnSafeClick(mViewBinding.lnDownload, view -> {
            List<Song> selected = adapter.getSelectedItems();
            if (listener != null && !selected.isEmpty()) {
                listener.downloadSongs(selected);
            }
            return Unit.INSTANCE;
        });
        AppUtils.setOnSafeClick(mViewBinding.lnAddToPlaylist, view -> {
            List<Song> selected = adapter.getSelectedItems();
            if (listener != null && !selected.isEmpty()) {
                listener.addSongsToPlaylist(new ArrayList<>(selected));
            }
            return Unit.INSTANCE;
        });
        AppUtils.setOnSafeClick(mViewBinding.lnRemove, view -> {
            removeSelected();
            return Unit.INSTANCE;
        });
    }

    public final ListNowPlayingBinding getMViewBinding() {
        return mViewBinding;
    }

    public final void setOnOptionMenuClick(Listener listener) {
        this.listener = listener;
    }

    /** The playing song, the one the screen's song menu is for; null before one plays. */
    public final Song getPlayingSong() {
        Long playingId = adapter.playingTrackId;
        for (Object item : adapter.items) {
            Song song = (Song) item;
            if (song != null && playingId != null && song.id == playingId) {
                return song;
            }
        }
        return null;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    /** The queue to show. */
    public final void showQueue(List<Song> songs) {
        adapter.replaceItems(songs);
    }

    public final void showItems(List<Song> songs) {
        adapter.replaceItems(songs);
    }

    /** Marks the playing row, its meter moving while it plays. */
    public final void updatePlaybackState(PlaybackStateEvent event) {
        int state = event.state.getState();
        adapter.highlightPlaying = state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING;
        String key = "android.media.metadata.METADATA_KEY_NOWPLAYING_ID";
        adapter.playingTrackId = event.metadata.containsKey(key) ? event.metadata.getLong(key) : null;
        adapter.notifyDataSetChanged();
    }

    public final void enterMultiSelect() {
        adapter.setSelectionMode(PlayMode.MULTI);
    }

    /** Leaves multi-select (the ticks are dropped) and redraws the rows. */
    public final void refresh() {
        adapter.setSelectionMode(PlayMode.SINGLE);
    }

    public final void clearSelection() {
        refresh();
    }

    /** Back first leaves multi-select; only then may the panel close (true). */
    public final boolean handleBackPressed() {
        if (adapter.selectionMode == PlayMode.MULTI) {
            refresh();
            return false;
        }
        return true;
    }

    private void removeSelected() {
        List<Song> selected = adapter.getSelectedItems();
        if (selected.isEmpty() || listener == null) {
            return;
        }
        listener.removeSongs(selected);
        adapter.items.removeAll(selected);
        refresh();
        if (adapter.items.isEmpty()) {
            listener.requestStopAndRelease();
        }
    }

    /**
     * What the panel asks of its screen. playNext, addToQueue, shareSong and turnOffRepeat have no
     * button here.
     */
    public interface Listener {
        void showOptions();

        void removeSong(Song song);

        void showSetAlarm();

        void addSongsToPlaylist(ArrayList<Song> songs);

        void playNext(Song song);

        void addToQueue(Song song);

        void shareSong(Song song);

        void onPlayModeChanged(PlayMode playMode);

        /** The queue is empty: the player stops and the screen closes. */
        void requestStopAndRelease();

        /** Removes these songs from the queue. */
        void removeSongs(List<Song> songs);

        void moveSongs(int fromPosition, int toPosition, ArrayList<Song> songs);

        void downloadSongs(List<Song> songs);

        void turnOffRepeat();

        void onClose();
    }
}
