/*
 * Builds a two-button confirmation dialog from an inflated layout and shows it on demand. The
 * constructor binds the title, content, OK and cancel views and attaches both click handlers once.
 * configureAndShow later swaps in the callbacks and texts, so one instance can be reused across
 * calls. Each handler reads dismissOnAction and the current callback at tap time, dismissing first
 * and then running the callback. showWithDefaults and the mask constructor let callers drop chosen
 * arguments through bit flags.
 */
package app.module.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.AppUtils;
import app.ui.binding.DialogSimpleBinding;

import com.fenvaria.play.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class ConfirmDialog extends AlertDialog {
  public final DialogSimpleBinding binding;
  public boolean dismissOnAction;
  public Function0<Unit> onConfirm;
  public Function0<Unit> onCancel;

  /**
   * Both callbacks are replaced on every call, even with null, so callbacks from an earlier call
   * never carry over. A null title or OK label keeps whatever text the view already had.
   */
  public final void configureAndShow(Function0<Unit> onConfirm, Function0<Unit> onCancel,
      String text, String contentText,
      String buttonCancel, String buttonOk) {
    this.onConfirm = onConfirm;
    this.onCancel = onCancel;
    if (text != null) {
      TextView title = binding.tvTitle;
      title.setText(text);
    }

    boolean showCancel = true;
    // The content view is only ever made visible here; a null contentText leaves its text and
    // visibility as a previous call or the layout set them.
    if (contentText != null) {
      TextView content = binding.tvContent;
      content.setText(contentText);
      content = binding.tvContent;
      AppUtils.setVisible(content, true, 0, 2);
    }

    if (buttonOk != null) {
      TextView ok = binding.tvOk;
      ok.setText(buttonOk);
    }

    if (buttonCancel != null) {
      TextView cancel = binding.tvCancel;
      cancel.setText(buttonCancel);
    }

    TextView cancel = binding.tvCancel;
    // The cancel button shows only when a label is given, so a null buttonCancel hides it even
    // when onCancel is set.
    if (buttonCancel == null) {
      showCancel = false;
    }

    AppUtils.setVisible(cancel, showCancel, 0, 2);
    this.show();
  }

  // Applies the defaults flagged in mask
  public static void showWithDefaults(ConfirmDialog dialog, Function0 onConfirm, Function0 onCancel,
      String text, String contentText, String buttonCancel, String buttonOk, int mask) {
    // Bit 2 nulls out onCancel; bits 4, 8, 16 and 32 null out text, contentText,
    // buttonCancel and buttonOk.
    int cancelMask = mask & 2;
    // Example: mask 6 sets bits 2 and 4, dropping onCancel and text, so the title keeps its
    // earlier text and tapping cancel runs no callback.
    dialog.configureAndShow(onConfirm, cancelMask != 0 ? null : onCancel,
        (mask & 4) != 0 ? null : text,
        (mask & 8) != 0 ? null : contentText,
        (mask & 16) != 0 ? null : buttonCancel,
        (mask & 32) != 0 ? null : buttonOk);
  }

  /**
   * Bit 2 of mask forces dismissOnAction to true and discards the passed value; the other bits and
   * the marker are ignored.
   */
  public ConfirmDialog(Context context, boolean dismissOnAction, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? true : dismissOnAction);
  }

  /** Closes itself when either button is tapped. */
  public ConfirmDialog(Context context) {
    this(context, true);
  }

  /**
   * Inflates without a parent and checks the four required views in order; the first one missing
   * aborts construction with its resource name.
   */
  public ConfirmDialog(Context context, boolean dismissOnAction) {
    super(context);
    this.dismissOnAction = dismissOnAction;
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_simple, null, false);
    // Tracks which view is missing so the exception can name it
    int missingId = R.id.tvCancel;
    TextView tvCancel = view.findViewById(R.id.tvCancel);
    if (tvCancel != null) {
      missingId = R.id.tvContent;
      TextView tvContent = view.findViewById(R.id.tvContent);
      if (tvContent != null) {
        missingId = R.id.tvOk;
        TextView tvOk = view.findViewById(R.id.tvOk);
        if (tvOk != null) {
          missingId = R.id.tvTitle;
          TextView tvTitle = view.findViewById(R.id.tvTitle);
          if (tvTitle != null) {
            this.binding = new DialogSimpleBinding((ConstraintLayout) view, tvCancel, tvContent, tvOk, tvTitle);
            ConstraintLayout rootView = binding.rootLayout;
            this.setView(rootView);
            // Being cancelable, the dialog also closes on back or outside taps, and that path does
            // not go through the click handlers below.
            this.setCancelable(true);
            class CancelClickListener extends Lambda implements Function1 {
              @Override
              public final Object invoke(Object it) {
                // Read at tap time, so changing dismissOnAction after construction takes effect on
                // the next tap.
                if (ConfirmDialog.this.dismissOnAction) {
                  ConfirmDialog.this.dismiss();
                }

                Function0<Unit> callback = ConfirmDialog.this.onCancel;
                if (callback != null) {
                  callback.invoke();
                }

                return Unit.INSTANCE;
              }

              CancelClickListener() {
                super(1);
              }
            }

            View button = binding.tvCancel;
            AppUtils.setOnSafeClick(button, new CancelClickListener());
            class ConfirmClickListener extends Lambda implements Function1 {
              @Override
              public final Object invoke(Object it) {
                if (ConfirmDialog.this.dismissOnAction) {
                  ConfirmDialog.this.dismiss();
                }

                Function0<Unit> callback = ConfirmDialog.this.onConfirm;
                if (callback != null) {
                  callback.invoke();
                }

                return Unit.INSTANCE;
              }

              ConfirmClickListener() {
                super(1);
              }
            }

            button = binding.tvOk;
            AppUtils.setOnSafeClick(button, new ConfirmClickListener());
            return;
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
