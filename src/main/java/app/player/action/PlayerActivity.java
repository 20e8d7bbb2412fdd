package app.player.action;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.main.core.ui.base.activity.BaseActivity;
import app.module.ui.ConfirmDialog;
import app.ui.base.BaseFragment;
import app.utils.extensions.ToastUtils;
import app.utils.extensions.ToastDuration;

import com.fenvaria.play.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Base of every screen: sets the content view, runs the screen's setup hooks and holds the storage
 * permission flow (ask, report to the callback, point to the app's settings after a refusal).
 */
public abstract class PlayerActivity extends BaseActivity {
    /**
     * Must differ from every other request code this screen uses; onRequestPermissionsResult
     * matches answers on it.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 1001;
    public static final String STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** Gets the answer of the next permission request; a new request replaces it. */
    public PermissionCallback permissionCallback;
    public final PermissionController permissionController = new PermissionController();
    public final ArrayList<Function1<Integer, Unit>> listeners = new ArrayList<>();

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();

        void onPermissionPermanentlyDenied();
    }

    public abstract void setupContentView();

    public abstract boolean isBackgroundEnabled();

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentView();
    }

    /** Runs after the content view and theme: the views, then the observers, then the listeners. */
    public void init() {
        setupViews();
    }

    public void initData() {
        observeViewModel();
    }

    public void initEvents() {
        setupListeners();
    }

    public void setupViews() {
    }

    public void observeViewModel() {
    }

    public void setupListeners() {
    }

    public final void requestPermission(PermissionCallback callback) {
        // The callback is never cleared after an answer, so a later result for this request code
        // reaches it again.
        this.permissionCallback = callback;
        checkPermissions();
    }

    /** Reports a granted permission at once; otherwise asks the user, whose answer comes below. */
    public final void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            // A granted permission is reported synchronously, before requestPermission returns.
            if (permissionCallback != null) {
                permissionCallback.onPermissionGranted();
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{STORAGE_PERMISSION}, REQUEST_STORAGE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Read once, so the three branches below all report to the same callback.
        PermissionCallback callback = this.permissionCallback;
        // Answers to other request codes, or with no callback set, are dropped without a report.
        if (requestCode != REQUEST_STORAGE_PERMISSION || callback == null) {
            return;
        }
        // An empty result, as after an interrupted request, counts as not granted and goes on to
        // the rationale check.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGranted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, STORAGE_PERMISSION)) {
            callback.onPermissionDenied();
        } else {
            // Android no longer asks ("don't ask again"), so only the settings screen can grant it.
            callback.onPermissionPermanentlyDenied();
        }
    }

    /** Runs the action once storage access is granted. */
    public final void runIfAllowed(Function0<Unit> action) {
        // This goes through requestPermission, so it replaces any callback still waiting for an
        // answer.
        requestPermission(new BaseFragment.SettingsPermissionCallback(this, action));
    }

    public final PermissionController getPermissionController() {
        return permissionController;
    }

    public final void showToast(int messageRes) {
        // A short toast from a string resource, shown on this screen.
        ToastUtils.INSTANCE.show(this, messageRes, ToastDuration.SHORT);
    }

    /** Says that storage access was refused; its confirm button runs openSettings. */
    public final class PermissionController {
        public void openAppSettings(Function0<Unit> openSettings) {
            // A new dialog each call; nothing here keeps a reference to it.
            ConfirmDialog dialog = new ConfirmDialog(PlayerActivity.this);
            dialog.configureAndShow(openSettings, null, getString(R.string.permission_denied_title),
                    getString(R.string.permission_denied_message), getString(R.string.common_cancel),
                    getString(R.string.open_settings));
        }
    }
}
