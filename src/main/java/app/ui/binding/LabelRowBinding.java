/*
 * Keeps a root row and one label out of three constructor arguments. The middle TextView is
 * dropped, so position, not type, decides that the third argument becomes textLabel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LabelRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootRow;

  @NonNull
  public final TextView textLabel;

  public LabelRowBinding(@NonNull LinearLayoutCompat rootRow, @NonNull TextView extraView,
      @NonNull TextView textLabel) {
    this.rootRow = rootRow;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootRow;
  }
}
