/*
 * Holds the two views of one layout, a root LinearLayoutCompat and a MaterialButton, in final
 * fields, and getRoot returns the root so the holder works wherever a ViewBinding is expected.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ActivityRequestPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final MaterialButton button;

  public ActivityRequestPermissionBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull MaterialButton button) {
    this.rootLayout = rootLayout;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
