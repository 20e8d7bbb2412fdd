package app.main.core.ui.theme;

import android.content.Intent;

import com.fenvaria.play.uimodule.uitheme.ThemeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The detail screen of the user's new picture applied it: the grid is loaded again, so the mark moves to the
 * current theme.
 */
public class ThemeDetailResult extends Lambda<Unit> implements Function2<Integer, Intent, Unit> {
    public final ThemeActivity activity;

    public ThemeDetailResult(ThemeActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Integer requestCode, Intent data) {
        // Reloading lets the grid mark whichever theme the detail screen left current.
        this.activity.getViewModel().loadTheme();
        return Unit.INSTANCE;
    }
}
