package app.main.core.ui.theme;

import android.content.Intent;

import com.fenvaria.play.uimodule.uitheme.ThemeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs once the add-theme tap is allowed: opens the image picker, whose answer comes back to
 * ThemeActivity.onActivityResult with request code 34 and is cropped there.
 */
public final class PickThemeImageAction extends Lambda<Unit> implements Function0<Unit> {
    public final ThemeActivity activity;

    public PickThemeImageAction(ThemeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // Started directly rather than through launchForResult, so no registered handler sees it;
        // ThemeActivity checks 34 itself.
        this.activity.startActivityForResult(intent, 34);
        return Unit.INSTANCE;
    }
}
