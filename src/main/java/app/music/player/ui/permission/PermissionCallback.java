package app.music.player.ui.permission;

import android.content.Intent;

import app.player.action.PlayerActivity;
import app.ui.base.BaseFragment;

import com.fenvaria.play.uimodule.uimain.MainActivity;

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
        // Denials use the fragments' shared handling through a new helper each time, with null as
        // its second argument.
        new BaseFragment.SettingsPermissionCallback(activity, null).onPermissionDenied();
    }

    @Override
    public void onPermissionPermanentlyDenied() {
        new BaseFragment.SettingsPermissionCallback(activity, null).onPermissionPermanentlyDenied();
    }
}
