/*
 * Holds the playlist chooser sheet's views: the top LinearLayoutCompat and the playlist list.
 * inflate accepts an optional parent, looks up the list by id and hands both views to the
 * constructor. getRoot returns the top layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaria.play.R;

/**
 * Binding for the playlist chooser sheet: its title and the list of playlists.
 */
public final class DialogSelectPlaylistBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final RecyclerView rcvPlaylist;

  public DialogSelectPlaylistBinding(@NonNull LinearLayoutCompat root,
      @NonNull RecyclerView rcvPlaylist) {
    this.root = root;
    this.rcvPlaylist = rcvPlaylist;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DialogSelectPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A non-null parent only supplies LayoutParams for the root's layout_ attributes. With
    // attachToRoot false, the view is not added to it, and with null the root gets no parent
    // LayoutParams.
    View root = inflater.inflate(R.layout.dialog_select_playlist, parent, false);
    // The cast throws ClassCastException if the layout's top element is not a LinearLayoutCompat.
    return new DialogSelectPlaylistBinding((LinearLayoutCompat) root,
        root.findViewById(R.id.rcvPlaylist));
  }
}
