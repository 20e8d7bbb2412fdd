/*
 * Bottom-sheet menu of actions on one playlist, which it reads from the fragment arguments.
 * onCreateView inflates and binds the option rows and keeps the binding in mViewBinding.
 * onViewCreated then expands the sheet, loads the playlist and attaches one click handler per row.
 * Each handler passes the stored playlist to the listener field and dismisses the sheet, so
 * listener must be assigned before a tap for the action to reach anyone.
 */
package app.module.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.di.AppUtils;
import app.music.core.data.cache.dao.PlaylistItem;
import app.ui.binding.SixRowBinding;
import app.utils.extensions.ToastUtils;
import app.utils.extensions.ToastDuration;

import com.fenvaria.play.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaylistOptionsDialog extends BottomSheetDialogFragment {
  public static final PlaylistOptionsDialog.Companion Companion;
  /**
   * Read at tap time by the row handlers; while it is null, taps only dismiss the sheet.
   */
  public PlaylistOptionsDialog.PlaylistOptionListener listener;
  public SixRowBinding mViewBinding;
  /**
   * Set in onViewCreated before any handler is attached, so the handlers see it non-null.
   */
  public PlaylistItem mPlaylist;

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // The six views are checked in the order below; the first missing one stops creation with its
    // resource name.
    View view = inflater.inflate(R.layout.dialog_option_playlist, container, false);
    // Tracks which view is missing so the exception can name it
    int missingId = R.id.lnAddToQueue;
    LinearLayoutCompat lnAddToQueue = view.findViewById(R.id.lnAddToQueue);
    if (lnAddToQueue != null) {
      missingId = R.id.lnMoveDown;
      LinearLayoutCompat lnMoveDown = view.findViewById(R.id.lnMoveDown);
      if (lnMoveDown != null) {
        missingId = R.id.lnMoveUp;
        LinearLayoutCompat lnMoveUp = view.findViewById(R.id.lnMoveUp);
        if (lnMoveUp != null) {
          missingId = R.id.lnRemovePlaylist;
          LinearLayoutCompat lnRemovePlaylist = view.findViewById(R.id.lnRemovePlaylist);
          if (lnRemovePlaylist != null) {
            missingId = R.id.lnRename;
            LinearLayoutCompat lnRename = view.findViewById(R.id.lnRename);
            if (lnRename != null) {
              missingId = R.id.tvRemove;
              TextView tvRemove = view.findViewById(R.id.tvRemove);
              if (tvRemove != null) {
                SixRowBinding binding = new SixRowBinding((LinearLayoutCompat) view, lnAddToQueue,
                    lnMoveDown, lnMoveUp, lnRemovePlaylist, lnRename, tvRemove);
                // Stored before returning because onViewCreated, which runs next, reads the rows
                // from it.
                mViewBinding = binding;
                return binding.rootLayout;
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Dialog modalSheet = getDialog();
    // Only a BottomSheetDialog exposes the sheet behavior; any other dialog type skips the
    // expansion.
    if (!(modalSheet instanceof BottomSheetDialog)) {
      modalSheet = null;
    }
    BottomSheetDialog modal = (BottomSheetDialog) modalSheet;
    if (modal != null) {
      BottomSheetBehavior<FrameLayout> behavior = modal.getBehavior();
      if (behavior != null) {
        // Forces the expanded state when the sheet is shown.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      }
    }
    Bundle arguments = getArguments();
    PlaylistItem playlist = arguments != null ? (PlaylistItem) arguments.getParcelable("arg_playlist_info")
        : null;
    // Without a playlist no handlers are attached: a short toast is shown and the sheet closes,
    // allowing state loss so dismissal does not fail if state was already saved.
    if (playlist == null) {
      ToastUtils.INSTANCE.show(getContext(), R.string.playlist_not_found, ToastDuration.SHORT);
      dismissAllowingStateLoss();
      return;
    }
    mPlaylist = playlist;
    // Each row gets its own handler class; all five follow the same pattern of notifying the
    // listener and then dismissing.
    LinearLayoutCompat option = mViewBinding.lnRename;
    AppUtils.setOnSafeClick(option, new RenameClickListener(this));
    option = mViewBinding.lnAddToQueue;
    AppUtils.setOnSafeClick(option, new AddToQueueClickListener(this));
    option = mViewBinding.lnMoveUp;
    AppUtils.setOnSafeClick(option, new MoveUpClickListener(this));
    option = mViewBinding.lnMoveDown;
    AppUtils.setOnSafeClick(option, new MoveDownClickListener(this));
    option = mViewBinding.lnRemovePlaylist;
    AppUtils.setOnSafeClick(option, new RemoveClickListener(this));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Static accessor the row handlers use to read mPlaylist.
   */
  public static final PlaylistItem getPlaylist(PlaylistOptionsDialog dialog) {
    return dialog.mPlaylist;
  }

  static {
    // The Companion has no members beyond its constructors; it only fills this static field.
    PlaylistOptionsDialog.Companion companion = new PlaylistOptionsDialog.Companion(null);
    Companion = companion;
  }

  public static final class Companion  {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
    }
  }

  /**
   * Implemented by the host to receive the chosen action; each method gets the playlist read from
   * the arguments.
   */
  public static interface PlaylistOptionListener {
    void onRename(PlaylistItem playlist);

    void onAddToQueue(PlaylistItem playlist);

    void onMoveDown(PlaylistItem playlist);

    void onMoveUp(PlaylistItem playlist);

    void onRemove(PlaylistItem playlist);
  }
}
