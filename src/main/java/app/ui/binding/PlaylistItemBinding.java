package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for one row of a playlist list: cover, name and options button.
 */
public final class PlaylistItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final RoundedImageView ivThumbnail;

  @NonNull
  public final TextView tvPlaylistName;

  public PlaylistItemBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatImageView ivMore,
      @NonNull RoundedImageView ivThumbnail, @NonNull TextView tvPlaylistName) {
    // The fields are final, so the binding stays fixed to the views given here.
    this.root = root;
    this.ivMore = ivMore;
    this.ivThumbnail = ivThumbnail;
    this.tvPlaylistName = tvPlaylistName;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the whole row; ivMore, ivThumbnail and tvPlaylistName all sit inside it.
    return root;
  }
}
