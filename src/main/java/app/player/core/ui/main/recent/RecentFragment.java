/*
 * Binds SongListFragment to the history view model: the view model is fetched lazily through Koin
 * and cached in historyViewModel, songsResult exposes its mutableResult, and onResume asks for the
 * history on every resume. The options sheet opens with the "FROM_HISTORY" source and a listener
 * whose remove action takes the song out of the history instead of a playlist.
 */
package app.player.core.ui.main.recent;

import app.data.result.Resource;
import app.music.notification.model.Song;
import app.music.player.ui.base.MutableState;
import app.player.core.ui.main.SongListFragment;
import app.music.player.ui.song.SongOptionsListener;
import app.player.action.ThemedActivity;
import app.playlist.main.FragmentOwnerProvider;
import app.song.options.SongOptionsDialog;

import com.fenvaria.play.uimodule.BasePlayerViewModel;
import com.fenvaria.play.uimodule.uimain.history.HistoryFragViewModel;

import kotlin.jvm.internal.Reflection;

import java.util.List;

import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;

/**
 * The main screen's Recent tab: the songs played, newest first, loaded again each time the tab
 * shows; a tap plays the song, the options sheet can also take it out of the history.
 */
public final class RecentFragment extends SongListFragment {
    public HistoryFragViewModel historyViewModel;

    /**
     * Resolves the view model once, scoped through FragmentOwnerProvider, and returns the cached
     * one afterwards; songsResult and onResume call this first so the field is set before they
     * read it.
     */
    @Override
    public BasePlayerViewModel getViewModel() {
        if (this.historyViewModel == null) {
            this.historyViewModel = (HistoryFragViewModel) FragmentExtKt.getViewModel(this, null, null,
                    new FragmentOwnerProvider(this), Reflection.getOrCreateKotlinClass(HistoryFragViewModel.class), null);
        }
        return this.historyViewModel;
    }

    @Override
    public MutableState<Resource<List<Song>>> songsResult() {
        getViewModel();
        return this.historyViewModel.mutableResult;
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewModel();
        // Unlike the Device tab, which loads only while its loaded flag is false, this reloads on
        // each resume, so the list is current when the tab returns.
        this.historyViewModel.loadHistory();
    }

    @Override
    public void showOptions(Song song) {
        SongOptionsDialog dialog = SongOptionsDialog.Companion.newInstance(song, "FROM_HISTORY");
        dialog.listener = new SongOptionsListener(dialog, (ThemedActivity<?>) requireActivity(), getViewModel()) {
            // Only the remove action is overridden; every other option keeps SongOptionsListener's
            // behaviour.
            @Override
            public void onRemoveFromPlaylist(Song removed) {
                historyViewModel.removeFromHistory(removed);
            }
        };
        dialog.show(getChildFragmentManager(), "Option");
    }
}
