package app.music.core.player.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaria.play.uimodule.BasePlayerViewModel;

/**
 * The player fragment base under the hook names the Playlist tab implements: createViewBinding
 * makes the binding, setUpViews sets the views up, and then the playlists are loaded
 * (refreshPlaylists), each time the view is made.
 */
public abstract class BasePlayerFragment<Binding extends ViewBinding> extends app.ui.base.BasePlayerFragment<Binding> {

    public abstract ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup parent);

    public abstract BasePlayerViewModel getPlayerViewModel();

    public abstract RecyclerView getRecyclerView();

    @Override
    @SuppressWarnings("unchecked")
    public Binding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Unchecked cast: createViewBinding must return the subclass's own Binding type, or a
        // ClassCastException comes at first use.
        return (Binding) createViewBinding(inflater, container);
    }

    @Override
    public void initView() {
        // setUpViews runs first, so refreshPlaylists finds the views ready.
        setUpViews();
        refreshPlaylists();
    }

    @Override
    public void setupListeners() {
    }

    /**
     * Empty hooks; subclasses override only the ones they need.
     */
    public void setUpViews() {
    }

    public void refreshPlaylists() {
    }

    public void onStopPlayback() {
    }

    public void onResumePlayback() {
    }

    public void onClearPlayer() {
    }

    public final Binding getMViewBinding() {
        return getBinding();
    }

    public final Context getFragmentContext() {
        return getHostContext();
    }

    public final void showMessage(String message) {
        showToast(message);
    }
}
