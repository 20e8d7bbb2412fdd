/*
 * Holds the sheet's root and its two tappable rows, and the TextView inside the remove row, which
 * lets its label be set apart from the row's click handling.
 */
package app.music.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the queue panel's options sheet: multi-select and remove all.
 */
public final class OptionsDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final LinearLayoutCompat lnMultiSelect;

  @NonNull
  public final LinearLayoutCompat lnRemoveAll;

  @NonNull
  public final TextView tvRemove;

  public OptionsDialogBinding(@NonNull LinearLayoutCompat root,
      @NonNull LinearLayoutCompat lnMultiSelect, @NonNull LinearLayoutCompat lnRemoveAll,
      @NonNull TextView tvRemove) {
    this.root = root;
    this.lnMultiSelect = lnMultiSelect;
    this.lnRemoveAll = lnRemoveAll;
    this.tvRemove = tvRemove;
  }

  /**
   * Returns the LinearLayoutCompat root as the sheet's content view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
