package app.player.core.ui.main;

import com.fenvaria.play.uimodule.uimain.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Quick button: the Recent tab (the last page of the main pager).
 */
public final class RecentAction extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity activity;

    public RecentAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // Index 2 is the Recent tab only while the pager holds it third; true animates the scroll.
        activity.binding.vpMain.setCurrentItem(2, true);
        return Unit.INSTANCE;
    }
}
