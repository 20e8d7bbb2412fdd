/*
 * Keeps only the root row of a layout; the LottieAnimationView given to the constructor is
 * accepted but not stored, so nothing outside can reach it through this holder.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootRow;

  public ActivitySplashBinding(@NonNull LinearLayoutCompat rootRow,
      @NonNull LottieAnimationView progressLoading) {
    this.rootRow = rootRow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootRow;
  }
}
