/*
 * Invoking it starts the theme activity from the held main activity and returns Unit. The class is
 * left open, unlike the other actions here, and QuickThemeAction extends it, reusing this invoke
 * unchanged.
 */
package app.player.core.ui.main;

import android.content.Intent;

import com.fenvaria.play.uimodule.uitheme.ThemeActivity;
import com.fenvaria.play.uimodule.uimain.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Drawer row: the theme picker.
 */
public class ThemeAction extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity activity;

    public ThemeAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.startActivity(new Intent(activity, ThemeActivity.class));
        return Unit.INSTANCE;
    }
}
