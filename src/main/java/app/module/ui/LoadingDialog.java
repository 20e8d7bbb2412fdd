/*
 * Blocking progress dialog: the constructor inflates a layout holding a body text view, fails with
 * the view's resource name if it is absent, and sets the inflated root as the dialog content.
 */
package app.module.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.ui.binding.DialogProgressBinding;

import com.fenvaria.play.R;

public final class LoadingDialog extends AlertDialog {
  public final DialogProgressBinding binding;

  public LoadingDialog(Context context) {
    super(context);
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null, false);
    TextView tvBody = view.findViewById(R.id.tvBody);
    if (tvBody == null) {
      String resourceName = view.getResources().getResourceName(R.id.tvBody);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    binding = new DialogProgressBinding((LinearLayoutCompat) view, tvBody);
    LinearLayoutCompat rootView = binding.rootLayout;
    this.setView(rootView);
    // Not cancelable, so back and outside taps leave it open and the caller must dismiss it.
    this.setCancelable(false);
  }
}
