package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fenvaria.play.R;
import com.makeramen.roundedimageview.RoundedImageView;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

/**
 * Binding for one row of the now-playing queue: artwork with the VU meter over it, title, artist,
 * duration, where the song plays from, the sort handle and the multi-select tick.
 */
public final class NowPlayingItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatCheckBox cbSelected;

  @NonNull
  public final LinearLayoutCompat itemLayout;

  @NonNull
  public final AppCompatImageView ivLocationFile;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final RoundedImageView ivThumbnail;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VuMeterView wave;

  /**
   * Order matters: tvDuration, tvOwner and tvTitle are all TextViews, and itemLayout shares
   * LinearLayoutCompat with root, so a swap compiles.
   */
  public NowPlayingItemBinding(@NonNull LinearLayoutCompat root,
      @NonNull AppCompatCheckBox cbSelected, @NonNull LinearLayoutCompat itemLayout,
      @NonNull AppCompatImageView ivLocationFile, @NonNull AppCompatImageView ivSort,
      @NonNull RoundedImageView ivThumbnail, @NonNull TextView tvDuration,
      @NonNull TextView tvOwner, @NonNull TextView tvTitle, @NonNull VuMeterView wave) {
    this.root = root;
    this.cbSelected = cbSelected;
    this.itemLayout = itemLayout;
    this.ivLocationFile = ivLocationFile;
    this.ivSort = ivSort;
    this.ivThumbnail = ivThumbnail;
    this.tvDuration = tvDuration;
    this.tvOwner = tvOwner;
    this.tvTitle = tvTitle;
    this.wave = wave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static NowPlayingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so inflate returns the row, not parent; the cast and lookups
    // below need the row.
    View root = inflater.inflate(R.layout.adapter_list_nowplaying_item, parent, false);
    // attachToParent true needs a non-null parent. Pass false from a RecyclerView adapter, because
    // RecyclerView attaches rows itself and rejects one that already has a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root of adapter_list_nowplaying_item must be a LinearLayoutCompat holding all nine ids.
    return new NowPlayingItemBinding((LinearLayoutCompat) root,
        root.findViewById(R.id.cbSelected), root.findViewById(R.id.itemLayout),
        root.findViewById(R.id.ivLocationFile), root.findViewById(R.id.ivSort),
        root.findViewById(R.id.ivThumbnail), root.findViewById(R.id.tvDuration),
        root.findViewById(R.id.tvOwner), root.findViewById(R.id.tvTitle),
        root.findViewById(R.id.wave));
  }
}
