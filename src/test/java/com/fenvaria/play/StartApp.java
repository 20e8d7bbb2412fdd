/*
 * Walks the app's screens in a single Robolectric test with native graphics on a 360x640 dp xhdpi
 * device. Before launching, each media browser service the app declares is created and its binder
 * registered, so a screen that binds to it gets a working connection. Each pass builds an activity
 * from the previous intent, idles it, then prints its text and saves an image. It then takes the
 * next activity this package started, clicking the first visible MaterialButton and granting its
 * permission request when nothing started. The walk ends after eight screens or when no next
 * intent turns up.
 */
package com.fenvaria.play;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: does the host's part only. Robolectric creates the application, this class launches the
 * launcher activity from the manifest, follows the screens that open (tapping a screen's button and allowing the
 * permission it asks for when nothing opens by itself, as a person would), and for each prints its visible text
 * and saves a PNG under target/screens/ (a screen with a drawer also with the drawer open).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As the system does, a client binding the app's media browser service gets the service's binder.
        Intent browse = new Intent("android.media.browse.MediaBrowserService").setPackage(app.getPackageName());
        // Each service that answers the browse action is created with that intent, and its onBind
        // result is what bindService hands back for its component.
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(browse, 0)) {
            Class<? extends Service> service = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service),
                    Robolectric.buildService(service, browse).create().get().onBind(browse));
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most eight screens, so screens that keep opening one another cannot loop forever.
        for (int screen = 1; intent != null && screen <= 8; screen++) {
            // An intent with no component falls back to a bare Activity.
            Activity activity = Robolectric.buildActivity(intent.getComponent() != null
                    ? Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class)
                    : Activity.class, intent).setup().get();
            // Moves the main-looper clock ahead 5 s, so tasks posted with delays up to that, such
            // as timers that open the next screen, run before the capture.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            String name = activity.getClass().getSimpleName();
            StringBuilder text = new StringBuilder();
            View root = activity.getWindow().getDecorView();
            collectText(root, text);
            System.out.println("== screen " + screen + ": " + name + "\n" + text);
            // The screen number leads the file name, so the saved images sort in the order they
            // were visited.
            save(root, new File("target/screens/" + screen + "-" + name + ".png"));
            DrawerLayout drawer = find(root, DrawerLayout.class);
            // openDrawer is called with animate false, so the drawer is fully open when it is
            // captured.
            if (drawer != null) {
                // A person opens the drawer too.
                drawer.openDrawer(GravityCompat.START, false);
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                text.setLength(0);
                for (int i = 0; i < drawer.getChildCount(); i++) {
                    // Only drawer children carry a layout gravity; the content child has
                    // NO_GRAVITY, so its text stays out of the drawer listing.
                    if (((DrawerLayout.LayoutParams) drawer.getChildAt(i).getLayoutParams()).gravity != Gravity.NO_GRAVITY) {
                        collectText(drawer.getChildAt(i), text);
                    }
                }
                System.out.println("== screen " + screen + ": " + name + ", drawer\n" + text);
                save(root, new File("target/screens/" + screen + "-" + name + "-drawer.png"));
            }
            // Taken before any click, so a screen that opened the next one by itself is never
            // clicked.
            intent = nextOwnScreen(activity);
            MaterialButton button = find(root, MaterialButton.class);
            // find returns the first shown MaterialButton in depth-first order, so only that one
            // button is tapped.
            if (intent == null && button != null) {
                // Nothing opened by itself: a person taps the screen's button and allows what it asks.
                button.performClick();
                // Null when the click asked for no permission.
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                if (request != null) {
                    shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                    int[] granted = new int[request.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
                    // The result is delivered by hand, because the shadow only records the request
                    // and does not answer it.
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                }
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                intent = nextOwnScreen(activity);
            }
        }
    }

    /** The next screen of this app that the activity started; other apps' screens (settings, share) are skipped. */
    private static Intent nextOwnScreen(Activity activity) {
        // Each getNextStartedActivity call removes an intent from the shadow's queue, so skipped
        // intents are gone for later calls; intents with no component, such as implicit share or
        // settings actions, are skipped as well.
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                return next;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, parent before children; isShown() is false for a hidden view and for
        // everything under it, so nothing inside a hidden group matches.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectText(View view, StringBuilder out) {
        // A hidden view ends its whole subtree at once.
        if (!view.isShown()) {
            return;
        }
        // Buttons and other TextView subclasses pass this check, so their labels are listed too;
        // each non-empty text becomes one indented line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        // Creates target/screens relative to the working directory when it is missing.
        file.getParentFile().mkdirs();
        // Bitmap.createBitmap throws on a zero size, so a view not yet laid out gives a 1x1 image
        // instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
