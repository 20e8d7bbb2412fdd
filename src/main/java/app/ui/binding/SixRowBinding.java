package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout whose root row contains five named child rows.
 */
public final class SixRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final LinearLayoutCompat rowOne;

  @NonNull
  public final LinearLayoutCompat rowTwo;

  @NonNull
  public final LinearLayoutCompat rowThree;

  @NonNull
  public final LinearLayoutCompat rowFour;

  @NonNull
  public final LinearLayoutCompat rowFive;

  /** The names the playlist options sheet reads, in the order the rows are passed. */
  @NonNull
  public final LinearLayoutCompat lnAddToQueue;

  @NonNull
  public final LinearLayoutCompat lnMoveDown;

  @NonNull
  public final LinearLayoutCompat lnMoveUp;

  @NonNull
  public final LinearLayoutCompat lnRemovePlaylist;

  @NonNull
  public final LinearLayoutCompat lnRename;

  /**
   * The first argument becomes the root. The five rows that follow are stored in order as rowOne
   * to rowFive.
   */
  public SixRowBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull LinearLayoutCompat rowOne,
      @NonNull LinearLayoutCompat rowTwo, @NonNull LinearLayoutCompat rowThree,
      @NonNull LinearLayoutCompat rowFour, @NonNull LinearLayoutCompat rowFive,
      @NonNull TextView extraView) {
    this.rootLayout = rootLayout;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.lnAddToQueue = rowOne;
    this.lnMoveDown = rowTwo;
    this.lnMoveUp = rowThree;
    this.lnRemovePlaylist = rowFour;
    this.lnRename = rowFive;
  }

  /**
   * Returns the outer row, which contains all the stored rows.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
