/*
 * Theme picker screen. It shows the available themes in a three-column grid, opens a detail screen
 * for a tapped theme, and lets the user make a new theme from a picked image. setupViews wires the
 * back button, the grid and the adapter, subscribes to the view model's theme list and theme
 * events, requests the themes, and then installs the item click handler. The picker's result comes
 * back in onActivityResult under code 34, and the image goes to the cropper sized to the screen's
 * proportions. The crop result under code 203 is saved by a background job on the view model. Both
 * the view model and the adapter are created lazily on first access.
 */
package com.fenvaria.play.uimodule.uitheme;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.di.AppUtils;
import app.music.player.data.settings.SettingsRepository;
import app.ui.binding.ActivityThemeBinding;
import app.main.core.ui.base.activity.BaseActivity;
import app.player.action.ThemedActivity;
import app.main.core.ui.theme.PickThemeImageAction;
import app.main.core.ui.theme.SaveThemeImageJob;
import app.main.core.ui.theme.ThemeAdapter;
import app.main.core.ui.theme.ThemeDetailResult;
import app.main.core.ui.theme.ThemeSelectResult;

import com.fenvaria.play.R;
import com.fenvaria.play.uimodule.uitheme.detailtheme.ThemeDetailActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThemeActivity extends ThemedActivity {

    /**
     * The ThemeViewModel is resolved through Koin on the first getViewModel call. NONE mode does
     * no locking, so it should be read from one thread only.
     */
    public final Lazy viewModel;
    /**
     * The single adapter instance that the span lookup, the data observer and the click handler
     * all share.
     */
    public final Lazy adapter;
    public static final int INITIAL_VALUE = 0;

    static {
        new Companion(null);
    }

    public ThemeActivity() {
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelResolver(this, null, null, new StoreOwnerProvider(this), null));
        this.adapter = LazyKt.lazy(ThemeAdapterFactory.INSTANCE);
    }

    public final ThemeViewModel getViewModel() {
        // The cast relies on ViewModelResolver in this package always asking Koin for
        // ThemeViewModel.
        return (ThemeViewModel) this.viewModel.getValue();
    }

    public final ThemeAdapter getAdapter() {
        return (ThemeAdapter) this.adapter.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_theme;
    }

    @Override
    public AppCompatImageView getBackgroundView() {
        // The cast holds because inflateBinding always returns an ActivityThemeBinding.
        AppCompatImageView ivBackground = ((ActivityThemeBinding) getBinding()).ivBackground;
        Intrinsics.checkNotNullExpressionValue(ivBackground, "mViewBinding.ivBackground");
        return ivBackground;
    }

    @Override
    public AppCompatImageView getOverlayView() {
        // The foreground image view in the theme layout serves as the overlay.
        AppCompatImageView ivBackgroundForeground = ((ActivityThemeBinding) getBinding()).ivBackgroundForeground;
        Intrinsics.checkNotNullExpressionValue(ivBackgroundForeground, "mViewBinding.ivBackgroundForeground");
        return ivBackgroundForeground;
    }

    @Override
    public void setupViews() {
        // The back button finishes the activity. The click is routed through
        // AppUtils.setOnSafeClick, not a plain listener.
        final class BackClickAction extends Lambda implements Function1 {
            BackClickAction() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                Intrinsics.checkNotNullParameter((View) view, "it");
                ThemeActivity.this.finish();
                return Unit.INSTANCE;
            }
        }

        AppCompatImageView ivBack = ((ActivityThemeBinding) getBinding()).ivBack;
        Intrinsics.checkNotNullExpressionValue(ivBack, "mViewBinding.ivBack");
        AppUtils.setOnSafeClick(ivBack, new BackClickAction());

        RecyclerView recyclerList = ((ActivityThemeBinding) getBinding()).rcvThemes;
        Intrinsics.checkNotNullExpressionValue(recyclerList, "mViewBinding.rcvThemes");
        // Three spans per row. Ordinary themes take one span, so three sit side by side.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Items with view type -1, -2 or -3 take the whole row
            @Override
            public int getSpanSize(int position) {
                ThemeActivity activity = ThemeActivity.this;
                int spanSize;
                boolean fullRow;

                // The lookup reads the adapter's items directly, so position must index that list,
                // and a null entry falls through to a single cell. For example, view type -2 gives
                // 3 spans (a full row) and view type 0 gives 1 span.
                SettingsRepository.ThemeItem item = activity.getAdapter().items.get(position);
                boolean otherFullRow = false;
                if (item != null) {
                    int viewType = item.viewType;
                    fullRow = false;
                    if (viewType == -1 || viewType == -2) {
                        fullRow = true;
                    }

                    if (viewType == -3) {
                        otherFullRow = true;
                    }

                    if (fullRow || otherFullRow) {
                        spanSize = 3;
                        return spanSize;
                    }
                }

                spanSize = 1;

                return spanSize;
            }
        });

        recyclerList.setLayoutManager(gridLayoutManager);
        RecyclerView rcvThemes = ((ActivityThemeBinding) getBinding()).rcvThemes;
        Intrinsics.checkNotNullExpressionValue(rcvThemes, "mViewBinding.rcvThemes");
        rcvThemes.setAdapter(getAdapter());

        getViewModel().themes.observe(this, new Observer() {
            @Override
            public void onChanged(Object it) {
                List themes = (List) it;
                ThemeAdapter themeAdapter = getAdapter();
                Intrinsics.checkNotNullExpressionValue(themes, "it");
                // Each emitted list replaces all of the adapter's items.
                themeAdapter.replaceItems(themes);
            }
        });

        // A theme event opens the detail screen for the emitted theme with ThemeDetailResult as
        // the callback. A tap in the grid opens the same screen with ThemeSelectResult instead.
        getViewModel().themeEvents.observe(ThemeActivity.this, new Observer() {
            @Override
            public void onChanged(Object it) {
                SettingsRepository.ThemeItem item = (SettingsRepository.ThemeItem) it;
                BaseActivity activity = ThemeActivity.this;
                Intrinsics.checkNotNullExpressionValue(item, "item");
                // The result handler reloads this activity's grid.
                ThemeDetailResult callback = new ThemeDetailResult(ThemeActivity.this);
                Intrinsics.checkNotNullParameter(activity, "context");
                Intrinsics.checkNotNullParameter(item, "theme");
                Intent intent = new Intent(activity, ThemeDetailActivity.class);
                intent.putExtra("EXTRA_THEME", item);
                // Request code 26 is shared with the tap path below. Only the callback object
                // differs between the two.
                activity.launchForResult(intent, 26, callback, null);
            }
        });

        // Called after both observers are registered, so a list the view model publishes reaches
        // the grid through the themes observer.
        getViewModel().loadTheme();

        final class ThemeClickAction extends Lambda implements Function2 {
            ThemeClickAction() {
                super(2);
            }

            @Override
            public Object invoke(Object position, Object theme) {
                ((Number) position).intValue();
                SettingsRepository.ThemeItem item = (SettingsRepository.ThemeItem) theme;
                Intrinsics.checkNotNullParameter(item, "item");
                BaseActivity activity = ThemeActivity.this;
                ThemeSelectResult listener = new ThemeSelectResult(ThemeActivity.this);
                Intrinsics.checkNotNullParameter(activity, "context");
                Intrinsics.checkNotNullParameter(item, "theme");
                Intent intent = new Intent(activity, ThemeDetailActivity.class);
                intent.putExtra("EXTRA_THEME", item);
                activity.launchForResult(intent, 26, listener, null);
                return Unit.INSTANCE;
            }
        }

        // Assigning replaces any earlier click handler on the shared adapter.
        getAdapter().onItemClickListener = new ThemeClickAction();

        final class AddThemeClickAction extends Lambda implements Function1 {
            AddThemeClickAction() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                Intrinsics.checkNotNullParameter((View) view, "it");
                // The picker opens from this activity once the tap is allowed.
                ThemeActivity.this.runIfAllowed(new PickThemeImageAction(ThemeActivity.this));
                return Unit.INSTANCE;
            }
        }

        TextView tvAddTheme = ((ActivityThemeBinding) getBinding()).tvAddTheme;
        Intrinsics.checkNotNullExpressionValue(tvAddTheme, "mViewBinding.tvAddTheme");
        AppUtils.setOnSafeClick(tvAddTheme, new AddThemeClickAction());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first. This method acts only on codes 34 and 203.
        super.onActivityResult(requestCode, resultCode, data);
        Uri imageUri = null;
        // 34 is the image pick result. A missing data Uri skips
        // cropping.
        if (requestCode == 34) {
            // A cancelled pick, a null data Intent or a missing Uri starts no crop.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    imageUri = data.getData();
                }

                if (imageUri != null) {
                    CropImageOptions options = new CropImageOptions();
                    options.fixAspectRatio = true;
                    int screenWidth = AppUtils.getWidthScreen(this);
                    Intrinsics.checkNotNullParameter(this, "$this$getHeightScreen");
                    Resources resources = this.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "resources");
                    int heightPixels = resources.getDisplayMetrics().heightPixels;
                    int navigationBarHeight = AppUtils.getNavigationBarHeight(this);
                    // The crop ratio is the screen width against the display height plus the
                    // navigation bar. For example, width 1080 and height 2200 plus a bar of 140
                    // give an aspect ratio of 1080:2340.
                    int screenHeight = navigationBarHeight + heightPixels;
                    options.aspectRatioX = screenWidth;
                    options.aspectRatioY = screenHeight;
                    options.fixAspectRatio = true;
                    // The requested output is the same size divided by 1.5 and truncated: 1080 /
                    // 1.5 = 720 and 2340 / 1.5 = 1560. RESIZE_INSIDE keeps the image within those
                    // bounds and keeps its ratio.
                    int requestWidth = (int) ((float) AppUtils.getWidthScreen(this) / 1.5F);
                    Intrinsics.checkNotNullParameter(this, "$this$getHeightScreen");
                    Resources screenResources = this.getResources();
                    Intrinsics.checkNotNullExpressionValue(screenResources, "resources");
                    int screenHeightPixels = screenResources.getDisplayMetrics().heightPixels;
                    int navigationHeight = AppUtils.getNavigationBarHeight(this);
                    int requestHeight = (int) ((float) (navigationHeight + screenHeightPixels) / 1.5F);
                    CropImageView.RequestSizeOptions sizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
                    options.outputRequestWidth = requestWidth;
                    options.outputRequestHeight = requestHeight;
                    options.outputRequestSizeOptions = sizeOptions;
                    // The timestamp in the name gives each crop its own cache file, e.g.
                    // theme_<millis>.jpg.
                    File outputFile = new File(this.getCacheDir(), "theme_" + System.currentTimeMillis() + ".jpg");
                    Uri outputUri = Uri.fromFile(outputFile);
                    Intrinsics.checkNotNullExpressionValue(outputUri, "Uri.fromFile(File(cacheD\u2026rrentTimeMillis()}.jpg\"))");
                    options.outputUri = outputUri;
                    // The options are checked before they are parcelled into the intent.
                    options.validate();
                    options.validate();
                    // The source Uri and the options are packed in a bundle under the extra keys
                    // that CropImageActivity reads.
                    Intent cropIntent = new Intent();
                    cropIntent.setClass(this, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    // The crop comes back under 203 and is handled by the branch below.
                    this.startActivityForResult(cropIntent, 203);
                }
            }
        } else if (requestCode == 203 && resultCode == RESULT_OK) {
            CropImageView.CropResult cropResult;
            if (data != null) {
                // A null data Intent leaves cropResult null, and the non-null check below rejects
                // that with an exception.
                cropResult = (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            } else {
                cropResult = null;
            }

            if (resultCode == RESULT_OK) {
                Intrinsics.checkNotNullExpressionValue(cropResult, "result");
                Uri resultUri = cropResult.getUri();
                Intrinsics.checkNotNullExpressionValue(resultUri, "result.uri");
                ThemeViewModel model = this.getViewModel();
                Intrinsics.checkNotNullParameter(resultUri, "resultUri");
                // The cropped file's Uri and the view model go to SaveThemeImageJob, which runs on
                // a background job.
                AppUtils.launchIo(new SaveThemeImageJob(model, resultUri, null));
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Intrinsics.checkNotNullExpressionValue(cropResult, "result");
            }
        }
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        // Views are looked up one by one, and id keeps the last id tried. On failure the exception
        // names the first missing view; for example, a layout without rcvThemes fails with that
        // resource name, even if tvAddTheme and tvTitle are present.
        View view = inflater.inflate(R.layout.activity_theme, null, false);
        int id;

        id = R.id.actionBar;
        LinearLayoutCompat actionBar = view.findViewById(id);
        if(actionBar != null) {
            id = R.id.ivBack;
            AppCompatImageView ivBack = view.findViewById(id);
            if(ivBack != null) {
                id = R.id.ivBackground;
                AppCompatImageView ivBackground = view.findViewById(id);
                if(ivBackground != null) {
                    id = R.id.ivBackgroundForeground;
                    AppCompatImageView ivBackgroundForeground = view.findViewById(id);
                    if(ivBackgroundForeground != null) {
                        id = R.id.rcvThemes;
                        RecyclerView rcvThemes = view.findViewById(id);
                        if(rcvThemes != null) {
                            id = R.id.tvAddTheme;
                            TextView tvAddTheme = view.findViewById(id);
                            if(tvAddTheme != null) {
                                id = R.id.tvTitle;
                                TextView tvTitle = view.findViewById(id);
                                if(tvTitle != null) {
                                    // The root must be a FrameLayout, or this cast throws
                                    // ClassCastException.
                                    ActivityThemeBinding viewBinding = new ActivityThemeBinding((FrameLayout)view, actionBar, ivBack, ivBackground, ivBackgroundForeground, rcvThemes, tvAddTheme, tvTitle);
                                    Intrinsics.checkNotNullExpressionValue(viewBinding, "ActivityThemeBinding.inflate(inflater)");
                                    return viewBinding;
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
