/*
 * Holds the simple confirm dialog's views: a title, a message and two buttons. The class has no
 * inflate method, so its creator finds the views and passes them in. getRoot returns the
 * ConstraintLayout, kept in a field named rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the simple confirm dialog (dialog_simple): a title, a message and two buttons.
 */
public final class DialogSimpleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * All four texts are plain TextViews, so swapping tvOk and tvCancel, or tvTitle and tvContent,
   * would go unnoticed at run time.
   */
  public DialogSimpleBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
