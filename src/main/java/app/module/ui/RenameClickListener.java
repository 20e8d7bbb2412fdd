/*
 * Click handler for the rename row of PlaylistOptionsDialog. It hands the dialog's stored playlist
 * to onRename when a listener is set, then dismisses the dialog in either case, allowing state
 * loss.
 */
package app.module.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RenameClickListener extends Lambda implements Function1 {
  public final PlaylistOptionsDialog owner;

  public RenameClickListener(PlaylistOptionsDialog owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public final Object invoke(Object it) {
    PlaylistOptionsDialog dialog = this.owner;
    PlaylistOptionsDialog.PlaylistOptionListener listener = dialog.listener;
    if (listener != null) {
      listener.onRename(PlaylistOptionsDialog.getPlaylist(dialog));
    }

    this.owner.dismissAllowingStateLoss();
    return Unit.INSTANCE;
  }
}
