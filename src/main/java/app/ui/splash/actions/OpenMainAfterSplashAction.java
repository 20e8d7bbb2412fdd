/*
 * Does exactly what OpenMainAction does: starts MainActivity from the SplashNavigationTask's
 * activity in a fresh task and finishes that activity.
 */
package app.ui.splash.actions;

import android.app.Activity;
import android.content.Intent;

import com.fenvaria.play.uimodule.uimain.MainActivity;
import com.fenvaria.play.uimodule.uisplash.SplashNavigationTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenMainAfterSplashAction extends Lambda implements Function0 {
    public final SplashNavigationTask task;

    public OpenMainAfterSplashAction(SplashNavigationTask task) {
        super(0);
        this.task = task;
    }

    @Override
    public Object invoke() {
        Activity activity = this.task.activity;
        Intent intent = new Intent(activity, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // Finishing here ends the splash activity right after the start request, so it is not left
        // behind the main screen.
        this.task.activity.finish();
        return Unit.INSTANCE;
    }
}
