/*
 * Click handler for the add-to-queue row of PlaylistOptionsDialog. It passes the dialog's stored
 * playlist to onAddToQueue when a listener is set, then dismisses the dialog either way, allowing
 * state loss.
 */
package app.module.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddToQueueClickListener extends Lambda implements Function1 {
  public final PlaylistOptionsDialog owner;

  public AddToQueueClickListener(PlaylistOptionsDialog owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public final Object invoke(Object it) {
    PlaylistOptionsDialog dialog = this.owner;
    PlaylistOptionsDialog.PlaylistOptionListener listener = dialog.listener;
    if (listener != null) {
      listener.onAddToQueue(PlaylistOptionsDialog.getPlaylist(dialog));
    }

    this.owner.dismissAllowingStateLoss();
    return Unit.INSTANCE;
  }
}
