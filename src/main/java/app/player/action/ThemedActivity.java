/*
 * Base activity for player screens: it inflates a view binding, sets edge-to-edge window flags and
 * paints a themed background behind the content. The current theme is loaded from
 * SettingsRepository at creation. A later ChangeThemeEvent on EventBus only sets a flag, and the
 * theme is reloaded on the next onResume. Subclasses supply the binding, the background view and
 * the overlay view, and may override onThemeApplied. The class also hosts the single-song download
 * flow, which loads a rewarded ad and then either offers it through a confirm dialog or downloads
 * straight away.
 */
package app.player.action;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.di.AppUtils;
import app.ads.AdsManager;
import app.music.player.data.event.ChangeThemeEvent;
import app.music.player.data.media.download.MediaInfo;
import app.music.notification.model.Song;
import app.music.player.data.settings.SettingsRepository;
import app.music.player.data.settings.SettingsRepository.ThemeItem;
import app.module.ui.ConfirmDialog;
import app.module.ui.LoadingDialog;

import com.fenvaria.play.R;
import com.fenvaria.play.basemodules.service.downloadmanager.service.DownloadService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ThemedActivity<Binding extends ViewBinding> extends PlayerActivity {
    public boolean backgroundEnabled = true;
    public Binding binding;
    public ThemeItem theme;
    /**
     * Set by onChangeTheme and cleared in onResume after refreshTheme, so several theme changes
     * while the screen is hidden cause only one reload.
     */
    public boolean themeChanged;

    public abstract Binding inflateBinding(LayoutInflater layoutInflater);

    /**
     * Either view may be null, and refreshTheme then skips that part.
     */
    public abstract AppCompatImageView getBackgroundView();

    public abstract AppCompatImageView getOverlayView();

    @Override
    public boolean isBackgroundEnabled() {
        return this.backgroundEnabled;
    }

    /** Called with the freshly loaded theme; subclasses may override to restyle their views. */
    public void onThemeApplied(ThemeItem theme) {
    }

    @Override
    public void setupContentView() {
        // Relies on binding already being set, which onCreate does before calling super.onCreate.
        setContentView(this.binding.getRoot());
    }

    /**
     * Delivered on the main thread; it leaves the restyling to onResume rather than touching views
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onChangeTheme(ChangeThemeEvent event) {
        this.themeChanged = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = getLayoutInflater();
        // The binding is created before super.onCreate, so setupContentView, which reads it, finds
        // it non-null if the superclass calls it there.
        this.binding = inflateBinding(layoutInflater);
        super.onCreate(savedInstanceState);
        // transparent bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Registering before refreshTheme means any theme change posted from here on marks
        // themeChanged; onDestroy undoes the registration.
        EventBus.getDefault().register(this);
        refreshTheme();

        init();
        initData();
        initEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a pending theme change triggers a reload, and the flag is cleared afterwards so the
        // next resume skips it.
        if (this.themeChanged) {
            refreshTheme();
            this.themeChanged = false;
        }
    }

    public final Binding getBinding() {
        return this.binding;
    }

    public final void refreshTheme() {
        // The theme is stored before onThemeApplied runs, so an override can read either its
        // argument or the theme field.
        ThemeItem loadedTheme = SettingsRepository.instance.getCurrentTheme();
        this.theme = loadedTheme;
        onThemeApplied(loadedTheme);
        AppCompatImageView backgroundView = getBackgroundView();
        if (backgroundView != null) {
            // The image source is chosen in order: first a resource id resolved from themeRes,
            // then the custom image file at imagePath, then the bundled theme_0 drawable.
            Integer imageResId = AppUtils.getThemeResId(this, this.theme.themeRes);
            if (imageResId == null) {
                String imagePath = this.theme.imagePath;
                if (new File(imagePath).exists()) {
                    RequestManager requestManager = Glide.with(this);
                    RequestBuilder<Drawable> request = requestManager.load(this.theme.imagePath);
                    // Blur is applied only for a positive radius, so a radius of 0 loads the image
                    // unblurred; all three branches repeat this rule.
                    if (this.theme.blurRadius > 0) {
                        int blurRadius = this.theme.blurRadius;
                        request.apply(RequestOptions.bitmapTransform(new BlurTransformation(blurRadius, 3)));
                    }
                    request.into(backgroundView);
                } else {
                    // no custom image on disk: fall back to the bundled default background
                    RequestBuilder<Drawable> request = Glide.with(this).load(R.drawable.theme_0);
                    if (this.theme.blurRadius > 0) {
                        int blurRadius = this.theme.blurRadius;
                        request.apply(RequestOptions.bitmapTransform(new BlurTransformation(blurRadius, 3)));
                    }
                    request.into(backgroundView);
                    // Only this fallback branch forces night mode off, app-wide through
                    // AppCompatDelegate; the other branches leave night mode as it is.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
            } else {
                RequestBuilder<Drawable> request = Glide.with(this).load(imageResId);
                if (this.theme.blurRadius > 0) {
                    int blurRadius = this.theme.blurRadius;
                    request.apply(RequestOptions.bitmapTransform(new BlurTransformation(blurRadius, 3)));
                }
                request.into(backgroundView);
            }
        }
        ImageView overlayView = getOverlayView();
        if (overlayView != null) {
            // The overlay's opacity comes straight from theme.alpha, even when there is no
            // background view.
            overlayView.setAlpha(this.theme.alpha);
        }
    }

    /**
     * Shows a loading dialog and asks AdsManager to load a rewarded ad, passing two callbacks.
     * ShowRewardDialogAction offers the ad, and DownloadSongAction downloads without it.
     * AdsManager decides which one runs, and both close the loading dialog first.
     */
    public final void downloadSongWithReward(Song song) {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();

        // Local class that captures the effectively final dialog and song. It mirrors
        // DownloadWithoutRewardAction for a single song, without the toast or an onConfirm
        // callback.
        final class DownloadSongAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // A dialog whose window is already gone does not stop the download.
                }
                try {
                    SettingsRepository.instance.recordAction(1);
                    Context context = ThemedActivity.this;
                    // A one-element list, because DownloadService takes an ArrayList of MediaInfo
                    // under extra_media_info.
                    ArrayList<MediaInfo> mediaInfos = CollectionsKt.arrayListOf(new MediaInfo[]{AppUtils.toMediaInfo(song)});
                    if (context != null) {
                        Intent intent = new Intent(context, DownloadService.class);
                        intent.putExtra("extra_action", DownloadService.ACTION_DOWNLOAD);
                        intent.putParcelableArrayListExtra("extra_media_info", mediaInfos);
                        context.startService(intent);
                    }
                    AppUtils.onDownloadStarted(ThemedActivity.this, false, null, 3);
                } catch (IllegalArgumentException e) {
                    e.getMessage();
                }
                return Unit.INSTANCE;
            }

            public DownloadSongAction() {
                super(0);
            }
        }
        AdsManager.companion.getInstance().loadRewardedAd(this, new ShowRewardDialogAction(this, dialog, song),
                new DownloadSongAction());
    }

    /** Closes the loading dialog and offers a rewarded ad before downloading the song. */
    public static final class ShowRewardDialogAction extends Lambda implements Function0 {
        public final ThemedActivity<?> activity;
        public final LoadingDialog dialog;
        public final Song song;

        @Override
        public Object invoke() {
            try {
                // The dismiss sits inside the try, so an IllegalArgumentException here also skips
                // showing the confirm dialog.
                dialog.dismiss();
                ConfirmDialog confirmDialog = new ConfirmDialog(activity, false, 2, null);
                RewardDialogAction rewardDialogAction = new RewardDialogAction(this);
                String title = activity.getResources().getString(R.string.title_dialog_common_notification);
                // Uses the same title, body and buttons as DownloadRewardDialog, so both paths
                // show the same prompt.
                String body = activity.getString(R.string.body_dialog_reward2) + "?\n\n" + activity.getString(R.string.body_dialog_reward3);
                String watchNow = activity.getString(R.string.common_watch_now);
                ConfirmDialog.showWithDefaults(confirmDialog, rewardDialogAction, null, title, body,
                        activity.getResources().getString(R.string.common_cancel), watchNow, 2);
            } catch (IllegalArgumentException e) {
                e.getMessage();
            }
            return Unit.INSTANCE;
        }

        public ShowRewardDialogAction(ThemedActivity<?> activity, LoadingDialog dialog, Song song) {
            super(0);
            this.activity = activity;
            this.dialog = dialog;
            this.song = song;
        }
    }
}
