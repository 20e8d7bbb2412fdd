/*
 * Holds the two views of the Playlist tab's layout, as passed to the constructor. getRoot returns
 * the NestedScrollableHost as the tab's top view.
 */
package app.music.core.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaria.play.uimodule.NestedScrollableHost;

/**
 * Binding for the Playlist tab: the list of playlists inside a NestedScrollableHost root.
 */
public final class FragmentPlaylistInsideMainBinding implements ViewBinding {
  @NonNull
  public final NestedScrollableHost root;

  @NonNull
  public final RecyclerView rcvPlaylist;

  public FragmentPlaylistInsideMainBinding(@NonNull NestedScrollableHost root,
      @NonNull RecyclerView rcvPlaylist) {
    this.root = root;
    this.rcvPlaylist = rcvPlaylist;
  }

  /**
   * Satisfies ViewBinding by returning the host as a plain View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
