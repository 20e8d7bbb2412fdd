/*
 * Invoking it hands AppUtils.shareText the held activity and a Play Store details URL built at
 * call time from the activity's package name, then returns Unit.
 */
package app.player.core.ui.main;

import app.di.AppUtils;

import com.fenvaria.play.uimodule.uimain.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Drawer row: shares the app's store link.
 */
public final class ShareAction extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity activity;

    public ShareAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // For a package named a.b the shared text ends in id=a.b.
        AppUtils.shareText(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        return Unit.INSTANCE;
    }
}
