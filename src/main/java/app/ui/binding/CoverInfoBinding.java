/*
 * Stores all thirteen constructor arguments as final fields: a root row, a rounded thumbnail,
 * seven LinearLayoutCompat rows, three text views and a plain View. Each field is assigned once,
 * so the same references come back for the holder's whole life, and getRoot returns the root row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class CoverInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootRow;

  @NonNull
  public final RoundedImageView ivThumbnail;

  @NonNull
  public final LinearLayoutCompat lnAddNextPlay;

  @NonNull
  public final LinearLayoutCompat lnAddToPlayingList;

  @NonNull
  public final LinearLayoutCompat lnAddToPlaylist;

  @NonNull
  public final LinearLayoutCompat lnDeleteFile;

  @NonNull
  public final LinearLayoutCompat lnDownload;

  @NonNull
  public final LinearLayoutCompat lnRemoveFromPlaylist;

  @NonNull
  public final LinearLayoutCompat lnShare;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view type passed in that position compiles.
   */
  @NonNull
  public final View viewBar;

  /**
   * Every argument is positional. The seven LinearLayoutCompat rows after the thumbnail share one
   * type, and so do the three TextView arguments, so a call that reorders them compiles yet stores
   * each view under the wrong field, for example a delete row as lnShare.
   */
  public CoverInfoBinding(@NonNull LinearLayoutCompat rootRow,
      @NonNull RoundedImageView ivThumbnail, @NonNull LinearLayoutCompat lnAddNextPlay,
      @NonNull LinearLayoutCompat lnAddToPlayingList, @NonNull LinearLayoutCompat lnAddToPlaylist,
      @NonNull LinearLayoutCompat lnDeleteFile, @NonNull LinearLayoutCompat lnDownload,
      @NonNull LinearLayoutCompat lnRemoveFromPlaylist, @NonNull LinearLayoutCompat lnShare,
      @NonNull TextView tvRemove, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View viewBar) {
    this.rootRow = rootRow;
    this.ivThumbnail = ivThumbnail;
    this.lnAddNextPlay = lnAddNextPlay;
    this.lnAddToPlayingList = lnAddToPlayingList;
    this.lnAddToPlaylist = lnAddToPlaylist;
    this.lnDeleteFile = lnDeleteFile;
    this.lnDownload = lnDownload;
    this.lnRemoveFromPlaylist = lnRemoveFromPlaylist;
    this.lnShare = lnShare;
    this.tvRemove = tvRemove;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewBar = viewBar;
  }

  /**
   * The outer row is the root and also contains ivThumbnail.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootRow;
  }
}
