package app.music.player.ui.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.player.action.PlayerActivity;

import com.fenvaria.play.uimodule.uimain.MainActivity;

import kotlin.Unit;

/**
 * Answer of the permission screen's request: a grant opens the main screen in place of the
 * permission screen; a refusal says so and offers the app's settings.
 */
public final class PermissionCallback implements PlayerActivity.PermissionCallback {
    public final PlayerActivity activity;

    public PermissionCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        Intent intent = new Intent(activity, MainActivity.class);
        // The main screen becomes the only activity, as when the splash opens it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onPermissionDenied() {
        activity.getPermissionController().openAppSettings(this::openAppDetailsSettings);
    }

    @Override
    public void onPermissionPermanentlyDenied() {
        activity.getPermissionController().openAppSettings(this::openAppDetailsSettings);
    }

    public Unit openAppDetailsSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
