package app.player.core.ui.main.device;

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
import com.fenvaria.play.uimodule.uimain.devicelist.DeviceListInsideViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;

/**
 * The main screen's Device tab: the device's songs, loaded when the tab first shows and again after
 * a file is deleted; a tap plays the song, the options sheet acts on it.
 */
public final class DeviceFragment extends BasePlayerFragment<DeviceListBinding> {
    public final SongAdapter adapter = new SongAdapter();
    public DeviceListInsideViewModel deviceViewModel;

    @Override
    public BasePlayerViewModel getViewModel() {
        if (this.deviceViewModel == null) {
            this.deviceViewModel = (DeviceListInsideViewModel) FragmentExtKt.getViewModel(this, null, null,
                    new FragmentOwnerProvider(this), Reflection.getOrCreateKotlinClass(DeviceListInsideViewModel.class), null);
        }
        return this.deviceViewModel;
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
            SongOptionsDialog dialog = SongOptionsDialog.Companion.newInstance(song, "FROM_DEVICE_LIST");
            dialog.listener = new SongOptionsListener(dialog, (ThemedActivity<?>) requireActivity(), getViewModel());
            dialog.show(getChildFragmentManager(), "Option");
            return Unit.INSTANCE;
        });
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        getViewModel();
        this.deviceViewModel.mutableResult.observe(getViewLifecycleOwner(), result -> {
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
        if (!this.deviceViewModel.loaded) {
            this.deviceViewModel.loadDeviceSongs();
        }
    }

    /** The view model's songs result: here, a song whose file was deleted. */
    @Override
    public void onSongPlayed(Song song) {
        this.deviceViewModel.loadDeviceSongs();
    }
}
