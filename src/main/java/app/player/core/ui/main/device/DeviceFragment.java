package app.player.core.ui.main.device;

import app.data.result.Resource;
import app.music.notification.model.Song;
import app.music.player.ui.base.MutableState;
import app.player.core.ui.main.SongListFragment;
import app.music.player.ui.song.SongOptionsListener;
import app.player.action.ThemedActivity;
import app.playlist.main.FragmentOwnerProvider;
import app.song.options.SongOptionsDialog;

import com.fenvaria.play.uimodule.BasePlayerViewModel;
import com.fenvaria.play.uimodule.uimain.devicelist.DeviceListInsideViewModel;

import kotlin.jvm.internal.Reflection;

import java.util.List;

import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;

/**
 * The main screen's Device tab: the device's songs, loaded when the tab first shows and again after
 * a file is deleted; a tap plays the song, the options sheet acts on it.
 */
public final class DeviceFragment extends SongListFragment {
    public DeviceListInsideViewModel deviceViewModel;

    @Override
    public BasePlayerViewModel getViewModel() {
        if (this.deviceViewModel == null) {
            // Fetched once and cached, so later calls return the same view model.
            this.deviceViewModel = (DeviceListInsideViewModel) FragmentExtKt.getViewModel(this, null, null,
                    new FragmentOwnerProvider(this), Reflection.getOrCreateKotlinClass(DeviceListInsideViewModel.class), null);
        }
        return this.deviceViewModel;
    }

    @Override
    public MutableState<Resource<List<Song>>> songsResult() {
        // Called for its side effect: it makes sure deviceViewModel is set before the field is
        // read.
        getViewModel();
        return this.deviceViewModel.mutableResult;
    }

    @Override
    public void showOptions(Song song) {
        SongOptionsDialog dialog = SongOptionsDialog.Companion.newInstance(song, "FROM_DEVICE_LIST");
        dialog.listener = new SongOptionsListener(dialog, (ThemedActivity<?>) requireActivity(), getViewModel());
        dialog.show(getChildFragmentManager(), "Option");
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewModel();
        // The loaded flag makes only the first resume load; later loads come from onSongPlayed.
        if (!this.deviceViewModel.loaded) {
            this.deviceViewModel.loadDeviceSongs();
        }
    }

    /** The view model's songs result: here, a song whose file was deleted. */
    @Override
    public void onSongPlayed(Song song) {
        // Reloads the whole list; deviceViewModel is already set because onResume has run.
        this.deviceViewModel.loadDeviceSongs();
    }
}
