/*
 * Bottom-sheet dialog for setting or turning off a sleep timer. onCreateView inflates the layout
 * and binds its views into a SleepTimerDialogBinding held in the binding field; onViewCreated,
 * which must run after it, expands the sheet, titles it with the time left until
 * SettingsRepository's end time, shows the turn-off view only while that time lies ahead, sets the
 * hour and minute pickers' ranges and starting values, and attaches click handlers.
 * AlarmCancelClickListener closes the dialog, AlarmOffClickListener clears the timer, and
 * SleepTimerConfirmAction receives this fragment for the save action.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.AppUtils;
import app.ui.binding.SleepTimerDialogBinding;
import com.fenvaria.play.R;
import com.fenvaria.play.widget.numberpicker.CustomNumberPicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.music.player.data.settings.SettingsRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class AlarmDialogFragment extends BottomSheetDialogFragment {
    /**
     * Null until onCreateView succeeds; every read in onViewCreated checks it and throws an
     * uninitialized-property error if it is still null.
     */
    public SleepTimerDialogBinding binding;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_alarm, container, false);
        // Binds each required view; the id of the first missing one is reported.
        int missingId = R.id.numberMinute;
        CustomNumberPicker numberMinute = view.findViewById(R.id.numberMinute);
        if (numberMinute != null) {
            missingId = R.id.numberPickerHour;
            CustomNumberPicker numberPickerHour = view.findViewById(R.id.numberPickerHour);
            if (numberPickerHour != null) {
                missingId = R.id.picker;
                LinearLayoutCompat picker = view.findViewById(R.id.picker);
                if (picker != null) {
                    missingId = R.id.tvCancel;
                    TextView tvCancel = view.findViewById(R.id.tvCancel);
                    if (tvCancel != null) {
                        missingId = R.id.tvFake;
                        TextView tvFake = view.findViewById(R.id.tvFake);
                        if (tvFake != null) {
                            missingId = R.id.tvSave;
                            TextView tvSave = view.findViewById(R.id.tvSave);
                            if (tvSave != null) {
                                missingId = R.id.tvTitle;
                                TextView tvTitle = view.findViewById(R.id.tvTitle);
                                if (tvTitle != null) {
                                    missingId = R.id.tvTurnOff;
                                    TextView tvTurnOff = view.findViewById(R.id.tvTurnOff);
                                    if (tvTurnOff != null) {
                                        // All eight views were found; the inflated root is cast to
                                        // ConstraintLayout, so a layout with another root type
                                        // fails here with a ClassCastException.
                                        SleepTimerDialogBinding dialogBinding = new SleepTimerDialogBinding((ConstraintLayout) view, numberMinute, numberPickerHour, picker, tvCancel, tvFake, tvSave, tvTitle, tvTurnOff);
                                        Intrinsics.checkNotNullExpressionValue(dialogBinding, "DialogAlarmBinding.infla…flater, container, false)");
                                        this.binding = dialogBinding;
                                        ConstraintLayout root = dialogBinding.root;
                                        Intrinsics.checkNotNullExpressionValue(root, "mViewBinding.root");
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name of the id recorded last
        // identifies the missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // getDialog may return null before a dialog exists; the instanceof test treats that, like
        // any dialog that is not a bottom sheet, as a reason to skip expansion rather than fail
        // the cast.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) (dialog instanceof BottomSheetDialog ? dialog : null);
        if (bottomSheetDialog != null) {
            BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
            if (behavior != null) {
                // Opens the sheet fully instead of at its collapsed peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
        SleepTimerDialogBinding turnOffClickBinding = this.binding;
        if (turnOffClickBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        TextView turnOffClickView = turnOffClickBinding.tvTurnOff;
        Intrinsics.checkNotNullExpressionValue(turnOffClickView, "mViewBinding.tvTurnOff");
        // Turning off is handled by AlarmOffClickListener, which clears the stored end time.
        AppUtils.setOnSafeClick(turnOffClickView, new AlarmOffClickListener(this));
        // The same settings instance supplies the end time for both the title and the turn-off
        // visibility.
        SettingsRepository settings = SettingsRepository.instance;
        // Minutes left are the millisecond gap to the end time divided by 1000 and by 60, then
        // rounded: a gap of 5,430,000 ms gives 90.5, which rounds to 91. An end time in the past,
        // or 0, gives zero or a negative count.
        int minutes = MathKt.roundToInt((((float) (settings.getEndTime() - System.currentTimeMillis())) / 1000.0f) / 60.0f);
        String hourUnit = getString(R.string.alarm_hour);
        Intrinsics.checkNotNullExpressionValue(hourUnit, "getString(R.string.alarm_hour)");
        String minuteUnit = getString(R.string.alarm_minute);
        Intrinsics.checkNotNullExpressionValue(minuteUnit, "getString(R.string.alarm_minute)");
        // Stays empty unless the rounded count is above zero, so with under half a minute left the
        // title shows no time.
        String suffix = "";
        if (minutes > 0) {
            suffix = suffix + " " + getString(R.string.alarm_remaining_1);
            // 91 minutes gives 1 hour and 31 minutes, 120 gives 2 hours with the bracket closed at
            // once, and 45 falls to the else branch as 45 minutes.
            if (minutes / 60 > 0) {
                suffix = suffix + "(" + (minutes / 60) + " " + hourUnit;
                if (minutes % 60 > 0) {
                    suffix = suffix + " " + (minutes % 60) + " " + minuteUnit + ")";
                } else {
                    suffix = suffix + ")";
                }
            } else {
                suffix = suffix + "(" + (minutes % 60) + " " + minuteUnit + ")";
            }
        }
        SleepTimerDialogBinding titleBinding = this.binding;
        if (titleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        TextView titleView = titleBinding.tvTitle;
        Intrinsics.checkNotNullExpressionValue(titleView, "mViewBinding.tvTitle");
        // The title is the base alarm title followed by the optional suffix-time suffix.
        titleView.setText(getString(R.string.alarm_title) + suffix);
        SleepTimerDialogBinding turnOffShownBinding = this.binding;
        if (turnOffShownBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        TextView turnOffShownView = turnOffShownBinding.tvTurnOff;
        Intrinsics.checkNotNullExpressionValue(turnOffShownView, "mViewBinding.tvTurnOff");
        // Visibility uses a fresh clock reading, so with under half a minute left the turn-off
        // view is shown while the title has no time; when hidden it becomes INVISIBLE and keeps
        // its space.
        AppUtils.setVisible(turnOffShownView, settings.getEndTime() > System.currentTimeMillis(), View.INVISIBLE);
        SleepTimerDialogBinding minuteMaxBinding = this.binding;
        if (minuteMaxBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        CustomNumberPicker minuteMaxPicker = minuteMaxBinding.numberMinute;
        Intrinsics.checkNotNullExpressionValue(minuteMaxPicker, "mViewBinding.numberMinute");
        // The minute picker spans 0 to 60 and starts at 1; each range is set before its starting
        // value.
        minuteMaxPicker.setMaxValue(60);
        SleepTimerDialogBinding minuteMinBinding = this.binding;
        if (minuteMinBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        CustomNumberPicker minuteMinPicker = minuteMinBinding.numberMinute;
        Intrinsics.checkNotNullExpressionValue(minuteMinPicker, "mViewBinding.numberMinute");
        minuteMinPicker.setMinValue(0);
        SleepTimerDialogBinding minuteStartBinding = this.binding;
        if (minuteStartBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        CustomNumberPicker minuteStartPicker = minuteStartBinding.numberMinute;
        Intrinsics.checkNotNullExpressionValue(minuteStartPicker, "mViewBinding.numberMinute");
        minuteStartPicker.setValue(1);
        SleepTimerDialogBinding hourMaxBinding = this.binding;
        if (hourMaxBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        CustomNumberPicker hourMaxPicker = hourMaxBinding.numberPickerHour;
        Intrinsics.checkNotNullExpressionValue(hourMaxPicker, "mViewBinding.numberPickerHour");
        // The hour picker spans 0 to 23 and starts at 0.
        hourMaxPicker.setMaxValue(23);
        SleepTimerDialogBinding hourMinBinding = this.binding;
        if (hourMinBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        CustomNumberPicker hourMinPicker = hourMinBinding.numberPickerHour;
        Intrinsics.checkNotNullExpressionValue(hourMinPicker, "mViewBinding.numberPickerHour");
        hourMinPicker.setMinValue(0);
        SleepTimerDialogBinding hourStartBinding = this.binding;
        if (hourStartBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        CustomNumberPicker hourStartPicker = hourStartBinding.numberPickerHour;
        Intrinsics.checkNotNullExpressionValue(hourStartPicker, "mViewBinding.numberPickerHour");
        hourStartPicker.setValue(0);
        SleepTimerDialogBinding cancelBinding = this.binding;
        if (cancelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        TextView cancelView = cancelBinding.tvCancel;
        Intrinsics.checkNotNullExpressionValue(cancelView, "mViewBinding.tvCancel");
        // Cancel only closes the dialog; the timer settings stay unchanged.
        AppUtils.setOnSafeClick(cancelView, new AlarmCancelClickListener(this));
        SleepTimerDialogBinding saveBinding = this.binding;
        if (saveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        TextView saveView = saveBinding.tvSave;
        Intrinsics.checkNotNullExpressionValue(saveView, "mViewBinding.tvSave");
        // Save is wired last, passing this fragment to SleepTimerConfirmAction.
        AppUtils.setOnSafeClick(saveView, new SleepTimerConfirmAction(this));
    }

    public void onDestroyView() {
        super.onDestroyView();
    }
}
