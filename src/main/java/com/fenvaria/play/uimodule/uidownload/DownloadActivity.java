/*
 * Shows downloads as two swipeable pages, downloaded then downloading, with a tab strip whose
 * titles follow the same order. The back icon finishes the activity. The view model is resolved
 * through Koin on first access, with this activity as its owner. setupViews calls super first and
 * then creates the pager adapter, fills it and attaches the tab mediator. The adapter field stays
 * null until that point.
 */
package com.fenvaria.play.uimodule.uidownload;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.base.BasePlayerFragment;
import app.player.core.ui.main.MainFragmentViewAdapter;
import app.di.AppUtils;
import app.player.core.ui.base.player.BasePlayerActivity;
import app.player.download.downloaded.DownloadedFragment;
import app.player.download.downloading.DownloadingFragment;
import app.databinding.ActivityDownloadBinding;

import com.fenvaria.play.R;
import com.fenvaria.play.uimodule.BasePlayerViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DownloadActivity extends BasePlayerActivity {

    public final Lazy viewModel;
    public MainFragmentViewAdapter mainFragmentViewAdapter;



    public DownloadActivity() {
        // NONE means the lazy value is not synchronized, so first access is expected on a single
        // thread. The resolver gets no qualifier, state or parameters, only the owner provider.
        viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelResolver(this, null, null, new OwnerProvider(this), null));
    }

    @Override
    public FrameLayout getPlayerContainer() {
        // The cast relies on inflateBinding returning an ActivityDownloadBinding.
        FrameLayout framePlayer = ((ActivityDownloadBinding) getBinding()).framePlayer;
        Intrinsics.checkNotNullExpressionValue(framePlayer, "mViewBinding.framePlayer");
        return framePlayer;
    }

    @Override
    public BasePlayerViewModel getViewModel() {
        // The first call triggers the Koin lookup. The cast matches the class token fixed inside
        // ViewModelResolver.
        return (DownloadActViewModel) viewModel.getValue();
    }

    @Override
    public void setupViews() {
        super.setupViews();

        AppCompatImageView ivBack = ((ActivityDownloadBinding) getBinding()).ivBack;
        Intrinsics.checkNotNullExpressionValue(ivBack, "mViewBinding.ivBack");

        // The click handler ignores the view and only finishes. It returns Unit because Function1
        // needs a result.
        AppUtils.setOnSafeClick(ivBack, new Function1() {
            @Override
            public Object invoke(Object view) {
                Intrinsics.checkNotNullParameter((View) view, "it");
                finish();
                return Unit.INSTANCE;
            }
        });

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        // The adapter is built from the activity's own fragment manager and lifecycle.
        mainFragmentViewAdapter = new MainFragmentViewAdapter(supportFragmentManager, lifecycle);

        ViewPager2 viewPager = ((ActivityDownloadBinding) getBinding()).vpDownload;
        Intrinsics.checkNotNullExpressionValue(viewPager, "mViewBinding.vpDownload");
        MainFragmentViewAdapter adapter = mainFragmentViewAdapter;

        // This check cannot fail here, because the field was assigned a new object just above.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMainFragmentViewAdapter");
            throw null;
        }
        // The adapter is attached while still empty. The range-insert notification below then
        // tells the pager about the added pages.
        viewPager.setAdapter(adapter);
        MainFragmentViewAdapter fragmentAdapter = mainFragmentViewAdapter;
        if (fragmentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMainFragmentViewAdapter");
            throw null;
        }

        ArrayList fragmentList = new ArrayList();
        fragmentList.add(new DownloadedFragment());
        fragmentList.add(new DownloadingFragment());
        // The list is converted to an array and back into a new ArrayList. Page order here must
        // match the titles list, because a tab's position indexes both.
        ArrayList fragments = CollectionsKt.arrayListOf(fragmentList.toArray(new BasePlayerFragment[0]));
        Intrinsics.checkNotNullParameter(fragments, "fragments");
        // The fragments are appended after whatever the adapter already holds.
        fragmentAdapter.fragments.addAll(fragments);
        // The whole range added is reported as inserted; with two fragments added that is positions
        // 0 and 1.
        fragmentAdapter.notifyItemRangeInserted(fragmentAdapter.fragments.size() - fragments.size(), fragments.size());
        // Titles are looked up by tab position. A third page without a third title would throw an
        // IndexOutOfBoundsException when its tab is configured.
        ArrayList titles = CollectionsKt.arrayListOf(new String[]{getString(R.string.tab_downloaded),
                getString(R.string.tab_downloading)});
        TabLayout tabLayout = ((ActivityDownloadBinding) getBinding()).tabLayout;
        ViewPager2 tabPager = ((ActivityDownloadBinding) getBinding()).vpDownload;
        TabLayoutMediator.TabConfigurationStrategy strategy = new TabLayoutMediator.TabConfigurationStrategy() {
            @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
            public final void onConfigureTab(TabLayout.Tab tab, int position) {
                Intrinsics.checkNotNullParameter(tab, "tab");
                tab.setText((CharSequence) titles.get(position));
                ((ActivityDownloadBinding) DownloadActivity.this.getBinding()).vpDownload.setCurrentItem(tab.getPosition(), true);
            }
        };
        // attach creates one tab per adapter item and calls onConfigureTab for each, so the pages
        // must be added before this line.
        new TabLayoutMediator(tabLayout, tabPager, strategy).attach();
    }

    @Override
    public AppCompatImageView getBackgroundImage() {
        // The base player activity receives this image view through the override.
        return ((ActivityDownloadBinding) getBinding()).ivBackground;
    }

    @Override
    public AppCompatImageView getBackgroundForeground() {
        return ((ActivityDownloadBinding) getBinding()).ivBackgroundForeground;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;

    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding inflated here is the object that getBinding later casts back to
        // ActivityDownloadBinding.
        ActivityDownloadBinding activityDownloadBinding = ActivityDownloadBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(activityDownloadBinding, "ActivityDownloadBinding.inflate(inflater)");
        return activityDownloadBinding;
    }
    
    
    
}
