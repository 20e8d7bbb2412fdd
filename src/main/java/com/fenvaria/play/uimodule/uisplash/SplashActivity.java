/*
 * Shows a splash layout with a loading animation and, once the splash view model emits its ready
 * value, sets the app's night mode and routes the user onward. The view model comes from Koin
 * through ViewModelResolver and StoreOwnerProvider, and it is only resolved when init first reads
 * it. On that emission the observer starts a remote config fetch and applies either a theme
 * derived from the system or the saved theme, using a stored first-theme flag. It then either
 * loads an app-open ad whose completion action leads to the main screen, or opens the permission
 * screen and finishes. inflateBinding builds the binding by hand and fails fast if the loading
 * view is absent.
 */
package com.fenvaria.play.uimodule.uisplash;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import app.ads.AdConfig;
import app.ads.AdsManager;
import app.music.player.data.settings.SettingsRepository;
import app.di.core.prefs.SharedStore;
import app.ui.binding.ActivitySplashBinding;
import app.player.action.ThemedActivity;
import app.ui.splash.actions.DoNothingAction;
import app.ui.splash.actions.OpenMainAction;
import app.ui.splash.actions.OpenMainAfterSplashAction;

import com.fenvaria.play.R;
import com.fenvaria.play.uimodule.uigrantpermission.GrantPermissionActivity;
import com.airbnb.lottie.LottieAnimationView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class SplashActivity extends ThemedActivity {

    /**
     * Holds the SplashViewModel, which is resolved on the first getValue call in init and reused
     * after that.
     */
    public final Lazy viewModel;

    public SplashActivity() {
        // NONE mode does no locking, so this lazy should be read from one thread only. Null
        // qualifier, state and parameter providers are passed through as null, and the owner
        // provider ties the view model to this activity.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelResolver(this, null, null, new StoreOwnerProvider(this), null));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public AppCompatImageView getOverlayView() {
        // The splash binding holds only the root layout and the loading animation, so there is no
        // overlay image view to return.
        return null;
    }

    @Override
    public AppCompatImageView getBackgroundView() {
        // No background image view exists in the splash layout either.
        return null;
    }

    // Back presses are ignored while the splash screen is shown
    @Override
    public void onBackPressed() {}

    @Override
    public void init() {
        // The cast relies on ViewModelResolver always asking Koin for SplashViewModel.
        SplashViewModel splashViewModel = (SplashViewModel) viewModel.getValue();

        // The observer is tied to this activity's lifecycle. The Boolean itself is never
        // inspected, so any emission, true or false, runs the whole routine below.
        splashViewModel.ready.observe(SplashActivity.this, new SplashNavigationTask(SplashActivity.this) {
            @Override
            public void onChanged(Boolean ready) {
                // DoNothingAction is the completion, so the theme and navigation steps below do
                // not wait for the fetch to finish.
                AdConfig.instance.fetchRemoteConfig(DoNothingAction.INSTANCE);

                // Restore the saved theme, or follow the system setting on first launch
                SettingsRepository settings = SettingsRepository.instance;
                SharedStore.Companion sharedStore = SharedStore.Companion;

                // The flag reads false when it was never stored, so only the first launch takes
                // the system-derived branch. The put after that branch makes every later launch
                // use the saved theme.
                boolean themeSelected = sharedStore.getInstance().get("KEY_CONFIG_FIRST_THEME", boolean.class, Boolean.FALSE).booleanValue();
                if (!themeSelected) {
                    Integer uiMode = null;
                    Resources resources = getResources();
                    if (resources != null) {
                        Configuration configuration = resources.getConfiguration();
                        if (configuration != null) {
                            int uiModeField = configuration.uiMode;
                            // Masking keeps only the night bits. For example, uiMode 0x21 (normal
                            // type, night yes) & 0x30 gives 0x20, which is UI_MODE_NIGHT_YES.
                            uiMode = Integer.valueOf(uiModeField & Configuration.UI_MODE_NIGHT_MASK);
                        }
                    }

                    // Theme not selected yet, check system default settings
                    if (uiMode != null && uiMode == Configuration.UI_MODE_NIGHT_YES) {
                        // Dark theme set on the system, enable it in our app
                        settings.setCurrentTheme(SettingsRepository.ThemeItem.DARK_THEME);
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    } else if (uiMode != null && uiMode == Configuration.UI_MODE_NIGHT_NO) {
                        // Light theme set on the system, enable it in our app
                        settings.setCurrentTheme(SettingsRepository.ThemeItem.LIGHT_THEME);
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    } else {
                        // Night mode unknown, use the light theme
                        settings.setCurrentTheme(SettingsRepository.ThemeItem.LIGHT_THEME);
                        // Reached for UI_MODE_NIGHT_UNDEFINED or when resources or configuration
                        // were null. Both leave uiMode with no usable value.
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    }

                    // Theme selected
                    sharedStore.getInstance().put("KEY_CONFIG_FIRST_THEME", Boolean.TRUE);
                } else {
                    // On later launches the night mode follows the isDark flag of the stored theme
                    // and nothing is written.
                    if (settings.getCurrentTheme().isDark) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    } else {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    }
                }

                // Continue only once storage permission is granted, otherwise ask for it first
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Runtime permissions exist only from API 23. Below that the check is skipped
                    // and the ad load starts directly, with a different completion action.
                    if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED) {
                        // Here `this` is the anonymous SplashNavigationTask, not the activity.
                        // OpenMainAction receives that observer, while the ad load receives the
                        // activity.
                        AdsManager.companion.getInstance().loadAppOpenAd(SplashActivity.this, new OpenMainAction(this));
                    } else {
                        Activity context = SplashActivity.this;
                        Intrinsics.checkNotNullParameter(context, "context");
                        context.startActivity(new Intent(context, GrantPermissionActivity.class));
                        // Finishing removes the splash from the back stack, so leaving the
                        // permission screen does not come back here.
                        SplashActivity.this.finish();
                    }
                } else {
                    // Before API 23 the completion is OpenMainAfterSplashAction instead of
                    // OpenMainAction.
                    AdsManager.companion.getInstance().loadAppOpenAd(SplashActivity.this, new OpenMainAfterSplashAction(this));
                }
            }
        });
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        // The layout is inflated with no parent. Its root must be a LinearLayoutCompat, or the
        // cast further down throws ClassCastException.
        View view = inflater.inflate(R.layout.activity_splash, null, false);
        int id = R.id.progressLoading;
        LottieAnimationView progressLoading = view.findViewById(id);
        // A missing loading view stops creation with a NullPointerException that carries the full
        // resource name of the id.
        if (progressLoading == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ActivitySplashBinding viewBinding = new ActivitySplashBinding((LinearLayoutCompat) view, progressLoading);

        Intrinsics.checkNotNullExpressionValue(viewBinding, "ActivitySplashBinding.inflate(inflater)");
        return viewBinding;
    }
}
