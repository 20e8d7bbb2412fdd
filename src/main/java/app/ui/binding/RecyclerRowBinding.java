/*
 * Keeps five of six constructor arguments: a root ConstraintLayout, a row, a RecyclerView and two
 * texts. The second ConstraintLayout is dropped, and getRoot returns the first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat rowContainer;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /**
   * The two ConstraintLayout arguments share a type, as do the two TextView ones, so only their
   * order makes the first layout the root and the fifth argument textOne.
   */
  public RecyclerRowBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout extraLayout, @NonNull LinearLayoutCompat rowContainer,
      @NonNull RecyclerView recyclerList, @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.rootLayout = rootLayout;
    this.rowContainer = rowContainer;
    this.recyclerList = recyclerList;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
