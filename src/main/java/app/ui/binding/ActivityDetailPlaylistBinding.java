/*
 * Holds typed references to the views of the playlist detail layout, so the screen can use them
 * without looking them up again. inflate builds the view tree, finds each child once by id and
 * hands the results to the constructor, which only stores them. getRoot returns the frame at the
 * top of the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaria.play.R;

/**
 * Binding for a playlist's detail screen: the theme background, a header (back, name, sort),
 * "play all" and the songs.
 */
public final class ActivityDetailPlaylistBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivBackgroundForeground;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final LinearLayoutCompat lnPlayAll;

  @NonNull
  public final RecyclerView rcvSongs;

  @NonNull
  public final TextView tvTitle;

  public ActivityDetailPlaylistBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivBackgroundForeground,
      @NonNull AppCompatImageView ivSort, @NonNull LinearLayoutCompat lnPlayAll,
      @NonNull RecyclerView rcvSongs, @NonNull TextView tvTitle) {
    // Each field is final and set once here, so a binding points at the same views for its whole
    // life.
    this.root = root;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivBackgroundForeground = ivBackgroundForeground;
    this.ivSort = ivSort;
    this.lnPlayAll = lnPlayAll;
    this.rcvSongs = rcvSongs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDetailPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the tree detached, and the root's layout_
    // attributes get no LayoutParams until someone attaches it.
    View root = inflater.inflate(R.layout.activity_detail_playlist, null, false);
    // The cast throws ClassCastException if the layout's top element is not a FrameLayout.
    // Arguments follow the constructor's order. The three image views share a type, so swapping
    // two of their ids would compile and run but put each image in the other's place.
    return new ActivityDetailPlaylistBinding((FrameLayout) root, root.findViewById(R.id.ivBack),
        root.findViewById(R.id.ivBackground), root.findViewById(R.id.ivBackgroundForeground),
        root.findViewById(R.id.ivSort), root.findViewById(R.id.lnPlayAll),
        root.findViewById(R.id.rcvSongs), root.findViewById(R.id.tvTitle));
  }
}
