/*
 * Keeps two of five constructor arguments, the root ConstraintLayout and a RecyclerView, in final
 * fields. The second ConstraintLayout, the row and the text view are accepted and dropped, and
 * getRoot returns the first layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ContentListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerList;

  public ContentListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout extraLayout, @NonNull LinearLayoutCompat extraRow,
      @NonNull RecyclerView recyclerList, @NonNull TextView extraView) {
    this.rootLayout = rootLayout;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
