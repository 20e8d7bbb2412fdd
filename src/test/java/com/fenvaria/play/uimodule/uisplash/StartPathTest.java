/*
 * Robolectric tests of the app's start path and two controls on the main screen. Before each test,
 * the music service's browser binder is registered so that the main screen's player connection can
 * bind. nextScreen advances the main looper by one second of virtual time. It then takes the next
 * activity the given screen started. openMain grants storage, runs the splash screen, checks that
 * it routed to MainActivity, builds that screen from the splash's intent and empties its queue of
 * started activities.
 */
package com.fenvaria.play.uimodule.uisplash;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.media.MediaBrowserServiceCompat;

import app.module.ui.ConfirmDialog;

import com.fenvaria.play.R;
import com.fenvaria.play.basemodules.service.exoplayer.media.MusicService;
import com.fenvaria.play.uimodule.uigrantpermission.GrantPermissionActivity;
import com.fenvaria.play.uimodule.uimain.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    /**
     * The permission the splash routing turns on in these tests: granted, it leads to
     * MainActivity; not granted, to GrantPermissionActivity.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Before
    public void bindPlayer() {
        // As the system does: the main screen's player connection gets the service's binder.
        Intent browse = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE);
        // Robolectric hands this binder to any bindService call for the MusicService component.
        // The service is built with the browser action because MediaBrowserServiceCompat.onBind
        // returns its binder only for that action.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class),
                Robolectric.buildService(MusicService.class, browse).create().get().onBind(browse));
    }

    /**
     * Returns null when the screen started nothing. getNextStartedActivity removes what it
     * returns, so a second call sees only later starts.
     */
    private static Intent nextScreen(Activity activity) {
        // Runs everything posted to the main looper with a delay of up to one second of virtual
        // time; a screen change scheduled later than that would be missed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static MainActivity openMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Intent next = nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Emptying the queue means a later nextScreen(main) returns only what the test's own
        // action started, which the assertNull checks depend on.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the screen opened while starting
        }
        return main;
    }

    @Test
    public void grantedFirstLaunchOpensMainWithItsThreeTabs() {
        assertEquals(3, openMain().binding.tabLayout.getTabCount());
    }

    @Test
    public void deniedLaunchAsksOnThePermissionScreenThenOpensMain() {
        Intent next = nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(GrantPermissionActivity.class.getName(), next.getComponent().getClassName());
        GrantPermissionActivity screen = Robolectric.buildActivity(GrantPermissionActivity.class, next).setup().get();
        screen.findViewById(R.id.btGrantPermission).performClick();
        // Robolectric records the request instead of showing a system dialog, so the test answers
        // it itself with the recorded code and permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(STORAGE, request.requestedPermissions[0]);

        // Granted in the shadow before the result arrives, so any permission check made while
        // handling the result agrees with the GRANTED code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
    }

    @Test
    public void aRefusalSaysSoAndOffersTheAppSettings() {
        // Opened directly, with no intent; the idle lets work posted during setup run before the
        // click.
        GrantPermissionActivity screen = Robolectric.buildActivity(GrantPermissionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.btGrantPermission).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The refusal must leave a ConfirmDialog as the latest dialog; otherwise the cast fails.
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.permission_denied_title), dialog.binding.tvTitle.getText().toString());
        dialog.binding.tvOk.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextScreen(screen).getAction());
    }

    @Test
    public void aDrawerRowRunsOnlyOnTheCloseAfterItsTap() {
        MainActivity main = openMain();
        DrawerLayout drawer = main.binding.secondaryDrawer;
        // Every open and close here runs without animation, so each call settles the drawer's
        // state, and fires its listeners, before the next line.
        drawer.openDrawer(GravityCompat.START, false);
        main.findViewById(R.id.lnShare).performClick();
        drawer.closeDrawer(GravityCompat.START, false); // where the row's closing slide ends
        // The share row's action starts a chooser rather than the share intent itself.
        assertEquals(Intent.ACTION_CHOOSER, nextScreen(main).getAction());

        // A second open and close with no tap must start nothing: the row's action runs once and
        // is not kept for later closes.
        drawer.openDrawer(GravityCompat.START, false);
        drawer.closeDrawer(GravityCompat.START, false);
        assertNull(nextScreen(main));
    }

    @Test
    public void cancellingTheDailySwitchOffKeepsItOnAndOpensNoSettings() {
        // Notifications are off at the system level before the main screen opens, and the final
        // assertNull checks that cancelling sends the user to no settings screen.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity main = openMain();
        main.binding.switchNotification.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).binding.tvCancel.performClick();
        assertTrue(main.binding.switchNotification.isChecked());
        assertNull(nextScreen(main));
    }
}
