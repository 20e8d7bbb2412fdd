/*
 * A no-argument callback that opens the downloads screen as a new activity started from the held
 * main activity, returning Unit so it fits anywhere a Kotlin () -> Unit is taken.
 */
package app.player.core.ui.main;

import android.content.Intent;

import com.fenvaria.play.uimodule.uidownload.DownloadActivity;
import com.fenvaria.play.uimodule.uimain.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Quick button: the downloads screen.
 */
public final class DownloadAction extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity activity;

    public DownloadAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.startActivity(new Intent(activity, DownloadActivity.class));
        return Unit.INSTANCE;
    }
}
