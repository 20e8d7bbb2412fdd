/*
 * Holds the playlist name dialog's views. PlaylistNameDialog inflates it, passes root to setView,
 * puts click handlers on tvCancel and tvOk, and reads nameInput when the user confirms. inflate
 * finds the three children by id and passes them to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fenvaria.play.R;

/**
 * Binding for the playlist name dialog: a title, the name field and its two buttons.
 */
public final class DialogPlaylistNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  /**
   * PlaylistNameDialog trims this text and shows an error on the field when nothing is left, for
   * example with three spaces.
   */
  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  public DialogPlaylistNameBinding(@NonNull LinearLayoutCompat root, @NonNull EditText nameInput,
      @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.root = root;
    this.nameInput = nameInput;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DialogPlaylistNameBinding inflate(@NonNull LayoutInflater inflater) {
    // The dialog's setView supplies the container, so the layout is inflated with no parent.
    View root = inflater.inflate(R.layout.dialog_playlist_name, null, false);
    return new DialogPlaylistNameBinding((LinearLayoutCompat) root, root.findViewById(R.id.nameInput),
        root.findViewById(R.id.tvCancel), root.findViewById(R.id.tvOk));
  }
}
