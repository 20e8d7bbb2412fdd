package app.player.core.ui.main.recent;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.music.notification.model.Song;
import app.music.player.ui.adapter.SongAdapter;
import app.music.player.ui.song.SongOptionsListener;
import app.player.action.ThemedActivity;
import app.playlist.main.FragmentOwnerProvider;
import app.song.options.SongOptionsDialog;
import app.ui.base.BasePlayerFragment;
import app.ui.binding.DeviceListBinding;

import com.fenvaria.play.uimodule.BasePlayerViewModel;
import com.fenvaria.play.uimodule.uimain.history.HistoryFragViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;

/**
 * The main screen's Recent tab: the songs played, newest first, loaded again each time the tab
 * shows; a tap plays the song, the options sheet can also take it out of the history.
 */
public final class RecentFragment extends BasePlayerFragment<DeviceListBinding> {
    public final SongAdapter adapter = new SongAdapter();
    public HistoryFragViewModel historyViewModel;

    @Override
    public BasePlayerViewModel getViewModel() {
        if (this.historyViewModel == null) {
            this.historyViewModel = (HistoryFragViewModel) FragmentExtKt.getViewModel(this, null, null,
                    new FragmentOwnerProvider(this), Reflection.getOrCreateKotlinClass(HistoryFragViewModel.class), null);
        }
        return this.historyViewModel;
    }

    @Override
    public DeviceListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return DeviceListBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        getBinding().recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().recyclerList.setAdapter(this.adapter);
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
        getViewModel();
        this.historyViewModel.mutableResult.observe(getViewLifecycleOwner(), result -> {
            if (result.data != null) {
                this.adapter.submitList(result.data);
            }
        });
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewModel();
        this.historyViewModel.loadHistory();
    }

    public final void showOptions(Song song) {
        SongOptionsDialog dialog = SongOptionsDialog.Companion.newInstance(song, "FROM_HISTORY");
        dialog.listener = new SongOptionsListener(dialog, (ThemedActivity<?>) requireActivity(), getViewModel()) {
            @Override
            public void onRemoveFromPlaylist(Song removed) {
                historyViewModel.removeFromHistory(removed);
            }
        };
        dialog.show(getChildFragmentManager(), "Option");
    }
}
