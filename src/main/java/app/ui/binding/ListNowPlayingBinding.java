package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaria.play.R;

/**
 * Binding for the queue panel of the now-playing screen: a header (close, title, alarm, options),
 * the queue list, and the bar of actions on the ticked songs.
 */
public final class ListNowPlayingBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatImageView ivAlarm;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final LinearLayoutCompat lnAddToPlaylist;

  @NonNull
  public final LinearLayoutCompat lnDownload;

  @NonNull
  public final LinearLayoutCompat lnMultiSelect;

  @NonNull
  public final LinearLayoutCompat lnRemove;

  @NonNull
  public final RecyclerView rcvNowPlaying;

  /**
   * Order matters: the four LinearLayoutCompat rows share a type, as do the three image views, so
   * a swap compiles but wires the wrong view.
   */
  public ListNowPlayingBinding(@NonNull LinearLayoutCompat root,
      @NonNull AppCompatImageView ivAlarm, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivMore, @NonNull LinearLayoutCompat lnAddToPlaylist,
      @NonNull LinearLayoutCompat lnDownload, @NonNull LinearLayoutCompat lnMultiSelect,
      @NonNull LinearLayoutCompat lnRemove, @NonNull RecyclerView rcvNowPlaying) {
    this.root = root;
    this.ivAlarm = ivAlarm;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.lnAddToPlaylist = lnAddToPlaylist;
    this.lnDownload = lnDownload;
    this.lnMultiSelect = lnMultiSelect;
    this.lnRemove = lnRemove;
    this.rcvNowPlaying = rcvNowPlaying;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /** Inflates the panel into parent (attached). */
  @NonNull
  public static ListNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The panel is inflated with attachToRoot false and then added by hand. With true, inflate
    // returns parent instead of the panel, and the cast and id lookups below would run on parent.
    View root = inflater.inflate(R.layout.view_list_nowplaying, parent, false);
    // Each call adds another panel to parent, so call it once per parent.
    parent.addView(root);
    return new ListNowPlayingBinding((LinearLayoutCompat) root, root.findViewById(R.id.ivAlarm),
        root.findViewById(R.id.ivClose), root.findViewById(R.id.ivMore),
        root.findViewById(R.id.lnAddToPlaylist), root.findViewById(R.id.lnDownload),
        root.findViewById(R.id.lnMultiSelect), root.findViewById(R.id.lnRemove),
        root.findViewById(R.id.rcvNowPlaying));
  }
}
