/*
 * Invoking it passes the held main activity to AppUtils.openUpdateStore and returns Unit; the
 * activity, fixed at construction, is its only state.
 */
package app.player.core.ui.main;

import app.di.AppUtils;

import com.fenvaria.play.uimodule.uimain.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Drawer row: the app's page in the store, to rate it.
 */
public final class ReviewAction extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity activity;

    public ReviewAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        AppUtils.openUpdateStore(activity);
        return Unit.INSTANCE;
    }
}
