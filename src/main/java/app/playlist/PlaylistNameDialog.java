package app.playlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import app.di.AppUtils;
import app.ui.binding.DialogPlaylistNameBinding;

import com.fenvaria.play.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Asks for a playlist's name (a new playlist, or a new name for one). An empty name is refused:
 * the dialog stays open and says so; otherwise it closes and hands the name to onNameEntered.
 */
public final class PlaylistNameDialog extends AlertDialog {
    public final DialogPlaylistNameBinding binding;
    public Function1<? super String, Unit> onNameEntered;

    public PlaylistNameDialog(Context context) {
        super(context);
        this.binding = DialogPlaylistNameBinding.inflate(LayoutInflater.from(context));
        setView(binding.root);
        AppUtils.setOnSafeClick(binding.tvCancel, view -> {
            dismiss();
            return Unit.INSTANCE;
        });
        AppUtils.setOnSafeClick(binding.tvOk, view -> {
            confirm();
            return Unit.INSTANCE;
        });
    }

    public final void setOnNameEntered(Function1<? super String, Unit> onNameEntered) {
        this.onNameEntered = onNameEntered;
    }

    public final void confirm() {
        // The name is trimmed, so a name of only spaces counts as empty and edge spaces are never
        // stored.
        String name = binding.nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            binding.nameInput.setError(getContext().getString(R.string.playlist_name_empty));
            return;
        }
        // The dialog closes before onNameEntered runs. With no callback set, the name is dropped.
        dismiss();
        if (onNameEntered != null) {
            onNameEntered.invoke(name);
        }
    }

    /** Shows the dialog at 80% of the screen's width. */
    public final void showDialog() {
        // A second call while the dialog is showing does nothing and leaves the size as it is.
        if (isShowing()) {
            return;
        }
        show();
        // The size is set after show(). On a 1080 px wide screen the dialog is 864 px wide.
        Window window = getWindow();
        if (window != null) {
            window.setLayout((int) (AppUtils.getWidthScreen(getContext()) * 0.8F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
