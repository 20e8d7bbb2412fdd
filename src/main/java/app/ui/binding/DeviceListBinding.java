/*
 * Inflates a layout rooted in a NestedScrollableHost that holds one RecyclerView and keeps both.
 * inflate builds the tree, attaches it only on request, checks that the list exists and wraps the
 * result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaria.play.R;
import com.fenvaria.play.uimodule.NestedScrollableHost;

public final class DeviceListBinding implements ViewBinding {
  @NonNull
  public final NestedScrollableHost scrollHost;

  @NonNull
  public final RecyclerView recyclerList;

  public DeviceListBinding(@NonNull NestedScrollableHost scrollHost,
      @NonNull RecyclerView recyclerList) {
    this.scrollHost = scrollHost;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return scrollHost;
  }

  @NonNull
  public static DeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from it without attaching.
    // parent is dereferenced only when attachToParent is true, so a null parent needs false.
    View root = inflater.inflate(R.layout.fragment_devicelist_inside_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    RecyclerView recyclerList = (RecyclerView) root.findViewById(R.id.rcvSongList);
    // A missing list fails here with the ID's resource name instead of reaching the @NonNull
    // field.
    if (recyclerList == null) {
      String resourceName = root.getResources().getResourceName(R.id.rcvSongList);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new DeviceListBinding((NestedScrollableHost) root, recyclerList);
  }
}
