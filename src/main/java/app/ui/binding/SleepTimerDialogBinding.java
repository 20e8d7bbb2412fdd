package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaria.play.widget.numberpicker.CustomNumberPicker;

/**
 * Binding of the sleep-timer dialog (dialog_alarm): the hour and minute pickers and the title,
 * turn-off, cancel and save texts.
 */
public final class SleepTimerDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CustomNumberPicker numberMinute;

  @NonNull
  public final CustomNumberPicker numberPickerHour;

  @NonNull
  public final LinearLayoutCompat picker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFake;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTurnOff;

  /**
   * Arguments follow the field names alphabetically. The two pickers share a type, as do the five
   * TextViews, so a misordered call compiles and wires, say, tvSave to the cancel text.
   */
  public SleepTimerDialogBinding(@NonNull ConstraintLayout root, @NonNull CustomNumberPicker numberMinute,
      @NonNull CustomNumberPicker numberPickerHour, @NonNull LinearLayoutCompat picker,
      @NonNull TextView tvCancel, @NonNull TextView tvFake, @NonNull TextView tvSave,
      @NonNull TextView tvTitle, @NonNull TextView tvTurnOff) {
    this.root = root;
    this.numberMinute = numberMinute;
    this.numberPickerHour = numberPickerHour;
    this.picker = picker;
    this.tvCancel = tvCancel;
    this.tvFake = tvFake;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.tvTurnOff = tvTurnOff;
  }

  @Override
  @NonNull
  public View getRoot() {
    // root is the ConstraintLayout that holds the picker row and all five texts.
    return root;
  }
}
