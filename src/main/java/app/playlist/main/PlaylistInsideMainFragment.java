/*
 * Shows the user's playlists in a vertical list and wires every list action to the shared
 * PlayerInsideMainViewModel. The view model and adapter are created lazily on first use, and
 * setUpViews must run after the binding exists because it reads rcvPlaylist from it. Playlist
 * data, queue counts and deletions flow back through LiveData observers, while add, item and
 * option clicks lead to the name dialog, the detail screen or the options dialog. Both
 * refreshPlaylists and the create-playlist event reload through the same view model call.
 */
package app.playlist.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.music.core.binding.FragmentPlaylistInsideMainBinding;
import app.music.core.data.cache.dao.PlaylistItem;
import app.event.CreatePlaylistEvent;
import app.data.result.Resource;
import app.playlist.PlaylistNameDialog;
import app.playlist.PlaylistVerticalAdapter;
import app.music.core.player.main.BasePlayerFragment;

import com.fenvaria.play.R;
import com.fenvaria.play.uimodule.BasePlayerViewModel;
import com.fenvaria.play.uimodule.NestedScrollableHost;
import com.fenvaria.play.uimodule.uimain.playlist.PlayerInsideMainViewModel;
import com.fenvaria.play.uimodule.uiplaylist.DetailPlaylistActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment này cho phép user quản lý playlist.
 *
 */
public final class PlaylistInsideMainFragment extends BasePlayerFragment {
    public static final int NO_VALUE = 0;

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first read must happen on one thread; null
     * qualifier, parameters and extras ask Koin for the default definition.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelFactoryProvider(this, null, null, new FragmentOwnerProvider(this), null));

    /**
     * Built by DefaultAdapterFactory on first read and then reused, so setUpViews and every
     * callback share one adapter.
     */
    public final Lazy playlistAdapter = LazyKt.lazy(DefaultAdapterFactory.INSTANCE);

    public final PlaylistVerticalAdapter getPlaylistAdapter() {
        return (PlaylistVerticalAdapter) playlistAdapter.getValue();
    }

    public final PlayerInsideMainViewModel getViewModel() {
        return (PlayerInsideMainViewModel) viewModel.getValue();
    }


    @Override
    public ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the binding owns the view and the fragment attaches it
        // itself.
        View view = inflater.inflate(R.layout.fragment_playlist_inside_main, parent, false);
        RecyclerView rcvPlaylist = view.findViewById(R.id.rcvPlaylist);
        // The list is required; a layout without rcvPlaylist fails here with its resource name in
        // the message instead of failing later.
        if (rcvPlaylist == null) {
            String resourceName = view.getResources().getResourceName(R.id.rcvPlaylist);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout root must be a NestedScrollableHost, or this cast throws.
        return new FragmentPlaylistInsideMainBinding((NestedScrollableHost) view, rcvPlaylist);
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        RecyclerView recyclerView = ((FragmentPlaylistInsideMainBinding) getMViewBinding()).rcvPlaylist;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(getPlaylistAdapter());

        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not get duplicate callbacks.
        getViewModel().playlistLiveData.observe(getViewLifecycleOwner(), new Observer<Resource>() {
            @Override
            public void onChanged(Resource result) {
                List playlists = (List) result.data;
                // Null data is replaced by an empty list, so a result without data clears the
                // adapter instead of passing null.
                getPlaylistAdapter().replaceItems(playlists == null ? new ArrayList<>() : playlists);
            }
        });

        getPlaylistAdapter().onAddClick = new ShowCreatePlaylistDialog();

        // The position argument is ignored; only the clicked item's id is sent to the detail
        // screen under "ARG_PLAYLIST_ID".
        class OpenPlaylistDetail extends Lambda<Unit> implements Function2<Integer, PlaylistItem, Unit> {
            @Override
            public Unit invoke(Integer position, PlaylistItem item) {
                Context context = getFragmentContext();
                Intent intent = new Intent(context, DetailPlaylistActivity.class);
                intent.putExtra("ARG_PLAYLIST_ID", item.id);
                startActivity(intent);
                return Unit.INSTANCE;
            }

            OpenPlaylistDetail() {
                super(2);
            }
        }
        getPlaylistAdapter().onItemClickListener = new OpenPlaylistDetail();
        // Clicks on an item's child views open the options dialog for that playlist.
        getPlaylistAdapter().onItemChildClickListener = new PlaylistOptionsClickHandler(this);
        getViewModel().queuedCountLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                // The count is prefixed to the string, so 3 queued songs show "3 " followed by the
                // multi_song_added_to_queue text.
                showMessage(count + " " + getString(R.string.multi_song_added_to_queue));
            }
        });
        getViewModel().deletedLiveData.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean deleted) {
                // The Boolean is not checked; any emission, true or false, shows the deleted
                // message.
                showMessage(getString(R.string.deleted_playlist));
            }
        });
    }

    /**
     * An inner class, so it can expose the fragment to CreatePlaylistNameHandler, which reaches
     * the view model through it.
     */
    public final class ShowCreatePlaylistDialog extends Lambda<Unit> implements Function0<Unit> {
        final PlaylistInsideMainFragment fragment = PlaylistInsideMainFragment.this;

        @Override
        public Unit invoke() {
            // requireContext throws IllegalStateException if the fragment is not attached when the
            // add button is pressed.
            Context context = requireContext();
            PlaylistNameDialog dialog = new PlaylistNameDialog(context);
            dialog.onNameEntered = new CreatePlaylistNameHandler(this);
            dialog.showDialog();
            return Unit.INSTANCE;
        }

        public ShowCreatePlaylistDialog() {
            super(0);
        }
    }

    @Override
    public void refreshPlaylists() {
        getViewModel().loadPlaylist();
    }

    /**
     * EventBus delivers this on the main thread, so the reload starts there after another screen
     * creates a playlist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onCreateNewPlaylist(CreatePlaylistEvent event) {
        getViewModel().loadPlaylist();
    }

    @Override
    public void onStopPlayback() {
    }

    @Override
    public void onResumePlayback() {
    }

    @Override
    public void onClearPlayer() {
    }

    @Override
    public BasePlayerViewModel getPlayerViewModel() {
        // Returns the same lazy instance, so the base class and this screen act on one view model.
        return getViewModel();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return ((FragmentPlaylistInsideMainBinding) getMViewBinding()).rcvPlaylist;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
