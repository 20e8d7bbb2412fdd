package app.player.core.ui.main;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.fenvaria.play.uimodule.uimain.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs a drawer row's action once the drawer has closed, then removes itself, so a later close
 * does not run it again.
 */
public final class DrawerActionListener extends DrawerLayout.SimpleDrawerListener {
    public final MainActivity activity;
    public final Function0<Unit> action;

    public DrawerActionListener(MainActivity activity, Function0<Unit> action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Removed before the action runs, so an action that opens and closes the drawer again does
        // not run twice.
        activity.binding.secondaryDrawer.removeDrawerListener(this);
        action.invoke();
    }
}
