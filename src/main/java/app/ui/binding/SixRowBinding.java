/*
 * Keeps a root LinearLayoutCompat and five row layouts out of seven constructor arguments. The
 * trailing TextView is dropped, and getRoot returns the first argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class SixRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final LinearLayoutCompat lnAddToQueue;

  /**
   * lnMoveDown comes before lnMoveUp in the argument list, and all six layout arguments share one
   * type, so a caller passing the rows in up-then-down order swaps them without a compile error.
   */
  @NonNull
  public final LinearLayoutCompat lnMoveDown;

  @NonNull
  public final LinearLayoutCompat lnMoveUp;

  @NonNull
  public final LinearLayoutCompat lnRemovePlaylist;

  @NonNull
  public final LinearLayoutCompat lnRename;

  /**
   * The first argument becomes the root. The five rows that follow are stored in order as lnAddToQueue
   * to lnRename.
   */
  public SixRowBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull LinearLayoutCompat lnAddToQueue,
      @NonNull LinearLayoutCompat lnMoveDown, @NonNull LinearLayoutCompat lnMoveUp,
      @NonNull LinearLayoutCompat lnRemovePlaylist, @NonNull LinearLayoutCompat lnRename,
      @NonNull TextView tvRemove) {
    this.rootLayout = rootLayout;
    this.lnAddToQueue = lnAddToQueue;
    this.lnMoveDown = lnMoveDown;
    this.lnMoveUp = lnMoveUp;
    this.lnRemovePlaylist = lnRemovePlaylist;
    this.lnRename = lnRename;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
