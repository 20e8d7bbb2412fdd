/*
 * Bottom-sheet menu with multi-select and remove-all rows. The host sets the onMultiSelect and
 * onRemoveAll callbacks through their setters; onCreateView binds the layout's views into an
 * OptionsDialogBinding, and onViewCreated, which needs that binding, expands the sheet and
 * attaches click listeners that run the matching callback and then dismiss the dialog. A callback
 * left null means the row only closes the dialog.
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
import app.music.core.databinding.OptionsDialogBinding;
import com.fenvaria.play.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OptionsDialogFragment extends BottomSheetDialogFragment {
    /**
     * Set only in onCreateView; reading it earlier throws an uninitialized-property error.
     */
    public OptionsDialogBinding binding;
    /**
     * Read by OptionsMultiSelectClickListener at click time, so setting it any time before the
     * click takes effect.
     */
    public Function0<Unit> onMultiSelect;
    /**
     * Read by OptionsRemoveAllClickListener at click time; null means the click only dismisses.
     */
    public Function0<Unit> onRemoveAll;

    public final void setOnMultiSelect(Function0<Unit> onMultiSelect) {
        this.onMultiSelect = onMultiSelect;
    }

    public final void setOnRemoveAll(Function0<Unit> onRemoveAll) {
        this.onRemoveAll = onRemoveAll;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false; the fragment adds the returned view itself.
        View view = inflater.inflate(R.layout.dialog_option_nowplaying, container, false);
        // Binds each required view; the id of the first missing one is reported.
        int missingId = R.id.lnMultiSelect;
        LinearLayoutCompat lnMultiSelect = view.findViewById(R.id.lnMultiSelect);
        if (lnMultiSelect != null) {
            missingId = R.id.lnRemoveAll;
            LinearLayoutCompat lnRemoveAll = view.findViewById(R.id.lnRemoveAll);
            if (lnRemoveAll != null) {
                missingId = R.id.tvRemove;
                TextView tvRemove = view.findViewById(R.id.tvRemove);
                if (tvRemove != null) {
                    // All three views were found; the root is cast to LinearLayoutCompat, so a
                    // different root type throws ClassCastException.
                    OptionsDialogBinding dialogBinding = new OptionsDialogBinding((LinearLayoutCompat) view, lnMultiSelect, lnRemoveAll, tvRemove);
                    Intrinsics.checkNotNullExpressionValue(dialogBinding, "DialogOptionNowplayingBi…flater, container, false)");
                    this.binding = dialogBinding;
                    LinearLayoutCompat root = dialogBinding.root;
                    Intrinsics.checkNotNullExpressionValue(root, "mViewBinding.root");
                    return root;
                }
            }
        }
        // Reached when any lookup returned null; missingId still holds the id of that failed
        // lookup.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // A null dialog or one of another type skips the expansion step.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) (dialog instanceof BottomSheetDialog ? dialog : null);
        if (bottomSheetDialog != null) {
            BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
            if (behavior != null) {
                // Shows the whole sheet instead of its peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
        OptionsDialogBinding multiSelectBinding = this.binding;
        if (multiSelectBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        LinearLayoutCompat multiSelectRow = multiSelectBinding.lnMultiSelect;
        Intrinsics.checkNotNullExpressionValue(multiSelectRow, "mViewBinding.lnMultiSelect");
        // Each row gets a listener holding this fragment, so the callbacks are read from it when
        // clicked rather than copied now.
        AppUtils.setOnSafeClick(multiSelectRow, new OptionsMultiSelectClickListener(this));
        OptionsDialogBinding removeAllBinding = this.binding;
        if (removeAllBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        LinearLayoutCompat removeAllRow = removeAllBinding.lnRemoveAll;
        Intrinsics.checkNotNullExpressionValue(removeAllRow, "mViewBinding.lnRemoveAll");
        AppUtils.setOnSafeClick(removeAllRow, new OptionsRemoveAllClickListener(this));
    }

    public void onDestroyView() {
        super.onDestroyView();
    }
}
