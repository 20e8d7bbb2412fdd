/*
 * Holds the views of one downloads tab: the song list and the text shown while the list is empty,
 * both inside a FrameLayout. inflate takes an optional parent, finds the two children by id and
 * passes them to the constructor. getRoot returns the frame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaria.play.R;

/**
 * Binding for a tab of the downloads screen (fragment_download_list): its list and the text shown
 * while it is empty.
 */
public final class FragmentDownloadListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView rcvSongs;

  @NonNull
  public final TextView tvEmpty;

  /**
   * The constructor only stores the views. Showing tvEmpty or the list is left to whoever holds
   * the binding.
   */
  public FragmentDownloadListBinding(@NonNull FrameLayout root, @NonNull RecyclerView rcvSongs,
      @NonNull TextView tvEmpty) {
    this.root = root;
    this.rcvSongs = rcvSongs;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // When parent is given, only its LayoutParams type is used for the root's layout_ attributes.
    // attachToRoot false leaves adding the view to the caller.
    View root = inflater.inflate(R.layout.fragment_download_list, parent, false);
    // The cast throws ClassCastException if the layout's top element is not a FrameLayout.
    return new FragmentDownloadListBinding((FrameLayout) root, root.findViewById(R.id.rcvSongs),
        root.findViewById(R.id.tvEmpty));
  }
}
