/*
 * Keeps only the root LinearLayoutCompat of a layout; the tvBody text view given to the
 * constructor is accepted but not stored, so only getRoot exposes the tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  public DialogProgressBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull TextView tvBody) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
