/*
 * Carries out each choice from the playlist options dialog by launching the matching view model
 * action through AppUtils.launch. Moving, queueing and deleting act on the playlist handed to each
 * callback, while renaming uses the playlist stored when the listener was built. Deletion first
 * asks for confirmation and rename first collects a new name, both through dialogs built on the
 * fragment's context; the view model is fetched from the fragment each time an action runs.
 */
package app.playlist.main;

import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import app.di.AppUtils;
import app.music.core.data.cache.dao.PlaylistItem;
import app.module.ui.ConfirmDialog;
import app.module.ui.PlaylistOptionsDialog;
import app.playlist.PlaylistNameDialog;

import com.fenvaria.play.R;
import com.fenvaria.play.uimodule.uimain.playlist.PlayerInsideMainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Xử lý các chức năng trong dialog của playlist.
 *
 */
public final class PlaylistOptionsListener implements PlaylistOptionsDialog.PlaylistOptionListener {
    /**
     * Gives access to the fragment and so to its view model and context.
     */
    public final PlaylistOptionsClickHandler handler;

    /**
     * The playlist whose options were opened; onRename and RenamePlaylistHandler read this field,
     * not the callback argument.
     */
    public final PlaylistItem playlist;

    @Override
    public void onMoveUp(PlaylistItem playlist) {
        PlayerInsideMainViewModel model = this.handler.fragment.getViewModel();
        AppUtils.launch(new MovePlaylistUpAction(model, playlist, null));
    }

    @Override
    public void onMoveDown(PlaylistItem playlist) {
        PlayerInsideMainViewModel model = this.handler.fragment.getViewModel();
        AppUtils.launch(new MovePlaylistDownAction(model, playlist, null));
    }

    @Override
    public void onAddToQueue(PlaylistItem playlist) {
        PlayerInsideMainViewModel model = this.handler.fragment.getViewModel();
        AppUtils.launch(new AddPlaylistToQueueAction(model, playlist, null));
    }

    @Override
    public void onRemove(PlaylistItem playlist) {
        // A local class, so inside it playlist means the onRemove parameter, and the delete runs
        // only when the user confirms.
        final class ConfirmDeletePlaylist extends Lambda implements Function0 {

            @Override
            public Unit invoke() {
                PlayerInsideMainViewModel model = handler.fragment.getViewModel();
                AppUtils.launch(new DeletePlaylistAction(model, playlist, null));
                return Unit.INSTANCE;
            }

            ConfirmDeletePlaylist() {
                super(0);
            }
        }
        Context context = handler.fragment.requireContext();
        // The dialog needs the fragment attached, as requireContext throws otherwise.
        ConfirmDialog dialog = new ConfirmDialog(context, false, 2, null);
        Function0<Unit> onConfirm = new ConfirmDeletePlaylist();
        // Cancelling does nothing, so the playlist stays unless confirm is pressed.
        NoOpUnitAction action = NoOpUnitAction.INSTANCE;
        String title = handler.fragment.getString(R.string.do_you_want_to_delete_this_items);
        String cancelText = handler.fragment.getString(R.string.common_cancel);
        String confirmText = handler.fragment.getString(R.string.common_confirm);
        dialog.configureAndShow(onConfirm, action, title, null, cancelText, confirmText);
    }

    @Override
    public void onRename(PlaylistItem playlist) {
        Context context = handler.fragment.requireContext();
        PlaylistNameDialog dialog = new PlaylistNameDialog(context);
        PlaylistItem playlistUi = this.playlist;
        // The input starts filled with the current name, so the user edits it instead of typing it
        // anew.
        dialog.binding.nameInput.setText(playlistUi.name);
        dialog.onNameEntered = new RenamePlaylistHandler();
        // The dialog is shown only if it is not already showing.
        if (!dialog.isShowing()) {
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                Context dialogContext = dialog.getContext();
                // Width is 80% of the screen, for example 1080 px gives 864, and height wraps the
                // content; sizing is skipped when there is no window.
                window.setLayout((int) (AppUtils.getWidthScreen(dialogContext) * 0.8F), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Inner class, so playlist here is the stored field and the rename targets the playlist the
     * options dialog was opened for.
     */
    class RenamePlaylistHandler extends Lambda implements Function1 {
        @Override
        public Object invoke(Object object) {
            String playlistName = (String) object;
            PlayerInsideMainViewModel model = handler.fragment.getViewModel();
            AppUtils.launch(new RenamePlaylistAction(model, playlist, playlistName, null));
            return Unit.INSTANCE;
        }
        RenamePlaylistHandler() {
            super(1);
        }
    }

    public PlaylistOptionsListener(PlaylistOptionsClickHandler handler, PlaylistItem playlist) {
        this.handler = handler;
        this.playlist = playlist;
    }
}
