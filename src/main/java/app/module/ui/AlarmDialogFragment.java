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

/**
 * Bottom-sheet dialog that shows the time left on the sleep timer and lets the user set, turn off
 * or cancel it.
 */
public final class AlarmDialogFragment extends BottomSheetDialogFragment {
    public SleepTimerDialogBinding binding;

    /** The binding under the name SleepTimerConfirmAction reads. */
    public SleepTimerDialogBinding getMViewBinding() {
        return binding;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.dialog_alarm, viewGroup, false);
        // Binds each required view; the id of the first missing one is reported.
        int missingId = R.id.numberMinute;
        CustomNumberPicker numberMinute = (CustomNumberPicker) inflate.findViewById(R.id.numberMinute);
        if (numberMinute != null) {
            missingId = R.id.numberPickerHour;
            CustomNumberPicker numberPickerHour = (CustomNumberPicker) inflate.findViewById(R.id.numberPickerHour);
            if (numberPickerHour != null) {
                missingId = R.id.picker;
                LinearLayoutCompat picker = (LinearLayoutCompat) inflate.findViewById(R.id.picker);
                if (picker != null) {
                    missingId = R.id.tvCancel;
                    TextView tvCancel = (TextView) inflate.findViewById(R.id.tvCancel);
                    if (tvCancel != null) {
                        missingId = R.id.tvFake;
                        TextView tvFake = (TextView) inflate.findViewById(R.id.tvFake);
                        if (tvFake != null) {
                            missingId = R.id.tvSave;
                            TextView tvSave = (TextView) inflate.findViewById(R.id.tvSave);
                            if (tvSave != null) {
                                missingId = R.id.tvTitle;
                                TextView tvTitle = (TextView) inflate.findViewById(R.id.tvTitle);
                                if (tvTitle != null) {
                                    missingId = R.id.tvTurnOff;
                                    TextView tvTurnOff = (TextView) inflate.findViewById(R.id.tvTurnOff);
                                    if (tvTurnOff != null) {
                                        // Built only once all eight views exist; the layout root
                                        // must be a ConstraintLayout or this cast fails.
                                        SleepTimerDialogBinding sleepTimerDialogBinding = new SleepTimerDialogBinding((ConstraintLayout) inflate, numberMinute, numberPickerHour, picker, tvCancel, tvFake, tvSave, tvTitle, tvTurnOff);
                                        Intrinsics.checkNotNullExpressionValue(sleepTimerDialogBinding, "DialogAlarmBinding.infla…flater, container, false)");
                                        this.binding = sleepTimerDialogBinding;
                                        ConstraintLayout root = sleepTimerDialogBinding.root;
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
        // Reached when any lookup returns null; the exception names the missing view by its
        // resource name.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        // getDialog may return null or a different dialog type; in either case the sheet state is
        // left unchanged.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) (dialog instanceof BottomSheetDialog ? dialog : null);
        if (bottomSheetDialog != null) {
            BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
            if (behavior != null) {
                // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully expanded
                // instead of peeking.
                behavior.setState(3);
            }
        }
        SleepTimerDialogBinding sleepTimerDialogBinding = this.binding;
        if (sleepTimerDialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        TextView textView = sleepTimerDialogBinding.tvTurnOff;
        Intrinsics.checkNotNullExpressionValue(textView, "mViewBinding.tvTurnOff");
        AppUtils.setOnSafeClick(textView, new AlarmOffClickListener(this));
        SettingsRepository instance = SettingsRepository.instance;
        // Remaining time is rounded to the nearest minute, so for example 90,000 ms left gives
        // 1.5, which rounds to 2, and 29,000 ms gives 0.
        int minutes = MathKt.roundToInt((((float) (instance.getEndTime() - System.currentTimeMillis())) / 1000.0f) / 60.0f);
        String string = getString(R.string.alarm_hour);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.alarm_hour)");
        String string2 = getString(R.string.alarm_minute);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.alarm_minute)");
        String str = "";
        // Zero or negative minutes, meaning no timer or an expired one, leave the suffix empty and
        // the title unchanged.
        if (minutes > 0) {
            str = str + " " + getString(R.string.alarm_remaining_1);
            // Example: 135 minutes shows as (2 h 15 min), 120 shows as (2 h), and 45 shows as (45
            // min), using the localized unit strings.
            if (minutes / 60 > 0) {
                str = str + "(" + (minutes / 60) + " " + string;
                if (minutes % 60 > 0) {
                    str = str + " " + (minutes % 60) + " " + string2 + ")";
                } else {
                    str = str + ")";
                }
            } else {
                str = str + "(" + (minutes % 60) + " " + string2 + ")";
            }
        }
        SleepTimerDialogBinding sleepTimerDialogBinding2 = this.binding;
        if (sleepTimerDialogBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        TextView textView2 = sleepTimerDialogBinding2.tvTitle;
        Intrinsics.checkNotNullExpressionValue(textView2, "mViewBinding.tvTitle");
        // The title is the base alarm title followed by the optional remaining-time suffix.
        textView2.setText(getString(R.string.alarm_title) + str);
        SleepTimerDialogBinding sleepTimerDialogBinding3 = this.binding;
        if (sleepTimerDialogBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        TextView textView3 = sleepTimerDialogBinding3.tvTurnOff;
        Intrinsics.checkNotNullExpressionValue(textView3, "mViewBinding.tvTurnOff");
        // Turn-off is shown only while the end time is still in the future; otherwise it becomes
        // INVISIBLE (4), keeping its space in the layout.
        AppUtils.setVisible(textView3, instance.getEndTime() > System.currentTimeMillis(), 4);
        SleepTimerDialogBinding sleepTimerDialogBinding4 = this.binding;
        if (sleepTimerDialogBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        CustomNumberPicker customNumberPicker = sleepTimerDialogBinding4.numberMinute;
        Intrinsics.checkNotNullExpressionValue(customNumberPicker, "mViewBinding.numberMinute");
        // The minute picker allows 0 to 60, so a value of 60 overlaps with one full hour.
        customNumberPicker.setMaxValue(60);
        SleepTimerDialogBinding sleepTimerDialogBinding5 = this.binding;
        if (sleepTimerDialogBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        CustomNumberPicker customNumberPicker2 = sleepTimerDialogBinding5.numberMinute;
        Intrinsics.checkNotNullExpressionValue(customNumberPicker2, "mViewBinding.numberMinute");
        customNumberPicker2.setMinValue(0);
        SleepTimerDialogBinding sleepTimerDialogBinding6 = this.binding;
        if (sleepTimerDialogBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        CustomNumberPicker customNumberPicker3 = sleepTimerDialogBinding6.numberMinute;
        Intrinsics.checkNotNullExpressionValue(customNumberPicker3, "mViewBinding.numberMinute");
        // The minute picker starts at 1 so that saving without changes does not set a zero-length
        // timer.
        customNumberPicker3.setValue(1);
        SleepTimerDialogBinding sleepTimerDialogBinding7 = this.binding;
        if (sleepTimerDialogBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        CustomNumberPicker customNumberPicker4 = sleepTimerDialogBinding7.numberPickerHour;
        Intrinsics.checkNotNullExpressionValue(customNumberPicker4, "mViewBinding.numberPickerHour");
        // The hour picker allows 0 to 23 and starts at 0.
        customNumberPicker4.setMaxValue(23);
        SleepTimerDialogBinding sleepTimerDialogBinding8 = this.binding;
        if (sleepTimerDialogBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        CustomNumberPicker customNumberPicker5 = sleepTimerDialogBinding8.numberPickerHour;
        Intrinsics.checkNotNullExpressionValue(customNumberPicker5, "mViewBinding.numberPickerHour");
        customNumberPicker5.setMinValue(0);
        SleepTimerDialogBinding sleepTimerDialogBinding9 = this.binding;
        if (sleepTimerDialogBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        CustomNumberPicker customNumberPicker6 = sleepTimerDialogBinding9.numberPickerHour;
        Intrinsics.checkNotNullExpressionValue(customNumberPicker6, "mViewBinding.numberPickerHour");
        customNumberPicker6.setValue(0);
        SleepTimerDialogBinding sleepTimerDialogBinding10 = this.binding;
        if (sleepTimerDialogBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        TextView textView4 = sleepTimerDialogBinding10.tvCancel;
        Intrinsics.checkNotNullExpressionValue(textView4, "mViewBinding.tvCancel");
        AppUtils.setOnSafeClick(textView4, new AlarmCancelClickListener(this));
        SleepTimerDialogBinding sleepTimerDialogBinding11 = this.binding;
        if (sleepTimerDialogBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        }
        TextView textView5 = sleepTimerDialogBinding11.tvSave;
        Intrinsics.checkNotNullExpressionValue(textView5, "mViewBinding.tvSave");
        // Saving is handled by SleepTimerConfirmAction, which receives this dialog.
        AppUtils.setOnSafeClick(textView5, new SleepTimerConfirmAction(this));
    }

    public void onDestroyView() {
        super.onDestroyView();
    }
}
