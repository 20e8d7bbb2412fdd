/*
 * Runs the full-screen now-playing screen: a rotating thumbnail, title, back, alarm and options
 * buttons, a native ad, a player controller and a queue panel that slides up from the bottom. The
 * constructor only prepares a lazy view model, whose factory wraps one process-wide
 * MusicServiceConnection. inflateBinding builds the view binding. init wires the buttons and the
 * thumbnail animator, and observeViewModel attaches LiveData observers that push view-model state
 * into the views. setPlaylistVisible swaps the main frame for the queue panel, and onBackPressed
 * relies on it to close the panel. The EventBus subscribers all run on the main thread and hide
 * the ad, close the screen, reload the song list or sync the two alarm icons.
 */
package com.fenvaria.play.uimodule.uinowplaying;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.viewbinding.ViewBinding;

import app.di.AppUtils;
import app.ui.binding.NowPlayingBinding;
import app.module.ui.AlarmDialogFragment;
import app.song.options.SongOptionsDialog;
import app.ads.AdsManager;
import app.di.core.events.ClickLimitReachedEvent;
import app.music.player.media.service.playback.connection.MusicServiceConnection;
import app.event.AlarmStateEvent;
import app.data.event.StopAndReleaseEvent;
import app.core.common.modules.service.player.event.SongChangedEvent;
import app.data.source.local.event.SongDownloadedEvent;
import app.music.notification.model.Song;
import app.music.player.data.settings.SettingsRepository;
import app.player.action.ThemedActivity;
import app.nowplaying.AddToPlaylistObserver;
import app.nowplaying.MediaMetadataObserver;
import app.nowplaying.NowPlayingActionHandler;
import app.nowplaying.PlayerControlListener;
import app.nowplaying.PositionObserver;
import app.nowplaying.QueueAddObserver;
import app.nowplaying.RepeatModeObserver;
import app.nowplaying.ShowPlaylistAction;
import app.nowplaying.SongAddedObserver;
import app.nowplaying.SongMenuListener;

import com.fenvaria.play.R;
import com.fenvaria.play.basemodules.adssetting.native_ad.NativeAdSmall;
import com.fenvaria.play.basemodules.service.exoplayer.media.MusicService;
import com.fenvaria.play.widget.PlayerViewFullController;
import com.fenvaria.play.widget.SquareHorizontalRoundImageView;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class NowPlayingActivity extends ThemedActivity<NowPlayingBinding> {
    /**
     * Empty companion with no members. Only the marker constructor is used, for this static field.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in init to an endless 0–360° rotation of ivThumbnail. It is null before init has
     * run.
     */
    public ObjectAnimator mAnimThumbnail;
    /**
     * Holds the NowPlayingActivityViewModel. On the first getValue it looks in this activity's
     * ViewModelStore, through ViewModelStoreGetter, and creates the model with the factory from
     * ViewModelInitializer only if the store has none. A store-held model outlives configuration
     * changes, so a recreated activity gets the same instance back.
     */
    public final Lazy viewModel;

    /**
     * Returns null, so this screen hands no background image view to the base class, even though
     * the layout contains ivBackground.
     */
    @Override
    public AppCompatImageView getBackgroundView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // Must name the same layout that inflateBinding inflates.
        return R.layout.activity_nowplaying;
    }

    @Override
    public AppCompatImageView getOverlayView() {
        // Returns null as well, so no overlay view is handed to the base class.
        return null;
    }

    /**
     * Creates only the lazy holder. Neither the view model nor the service connection exists until
     * getViewModel is first called.
     */
    public NowPlayingActivity() {
        // Builds the view model factory around the shared connection to MusicService.
        final class ViewModelInitializer extends Lambda implements Function0 {
            public ViewModelInitializer() {
                // Arity 0 matches Function0, whose invoke takes no arguments.
                super(0);
            }

            @Override
            public Object invoke() {
                // The application context is used for the shared connection, so the singleton does
                // not hold on to this activity.
                Context context = NowPlayingActivity.this;
                Intrinsics.checkNotNullParameter(context, "context");
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                Intrinsics.checkNotNullParameter(applicationContext, "context");
                MusicServiceConnection.Companion companion = MusicServiceConnection.Companion;
                // Identifies MusicService inside this application's package, and is passed only
                // when the singleton connection is first created.
                ComponentName serviceComponent = new ComponentName(applicationContext, MusicService.class);
                Objects.requireNonNull(companion);
                Intrinsics.checkNotNullParameter(applicationContext, "context");
                Intrinsics.checkNotNullParameter(serviceComponent, "serviceComponent");
                // Double-checked locking on the companion. Only one MusicServiceConnection is ever created,
                // even if two activities race here. The inner re-read sees an instance another
                // thread stored while this one waited.
                MusicServiceConnection instance = MusicServiceConnection.instance;
                if (instance == null) {
                    synchronized (companion) {
                        instance = MusicServiceConnection.instance;
                        if (instance == null) {
                            instance = new MusicServiceConnection(applicationContext, serviceComponent);
                            MusicServiceConnection.instance = instance;
                        }
                    }
                }
                // A new factory is built on each call, but every factory wraps the same connection
                // instance.
                return new NowPlayingActivityViewModel.ViewModelFactory(instance);
            }
        }
        // ViewModelLazy caches the model after the first successful getValue, so later calls skip
        // both the store lookup and the factory.
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(NowPlayingActivityViewModel.class), new ViewModelStoreGetter(this), new ViewModelInitializer());
    }

    /**
     * The first call reads getViewModelStore, which ComponentActivity supplies only once the
     * activity is attached to its application. Calling this from the constructor would throw.
     */
    public final NowPlayingActivityViewModel getViewModel() {
        return (NowPlayingActivityViewModel) this.viewModel.getValue();
    }

    /**
     * true shows the queue panel and false shows the main frame. The panel and the main frame
     * always get opposite visibilities, and the list button inside the player view follows the
     * main frame.
     */
    public final void setPlaylistVisible(boolean isVisible) {
        // The list slides in from and out to the bottom edge over 300 ms.
        Transition transitionSlide = new Slide(Gravity.BOTTOM);
        transitionSlide.setDuration(300L);
        transitionSlide.addTarget(getBinding().nowPlayingList);
        // beginDelayedTransition must be called before the visibility change so the framework can
        // record the start state. The slide animates only nowPlayingList, with parentList as the
        // scene root.
        TransitionManager.beginDelayedTransition(getBinding().parentList, transitionSlide);
        ViewGroup viewPlaylist = getBinding().nowPlayingList;
        Intrinsics.checkNotNullExpressionValue(viewPlaylist, "mViewBinding.viewPlaylist");
        viewPlaylist.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        boolean showMain = !isVisible;
        ConstraintLayout mainFrame = getBinding().mainFrame;
        Intrinsics.checkNotNullExpressionValue(mainFrame, "mViewBinding.mainFrame");
        AppUtils.setVisible(mainFrame, showMain, 0, 2);
        // A second transition with default animations, rooted at playerView, animates the list
        // button. It runs independently of the slide above.
        TransitionManager.beginDelayedTransition(getBinding().playerView);
        ViewGroup viewListNowPlaying = getBinding().playerView.viewBinding.lnListPlaying;
        Intrinsics.checkNotNullExpressionValue(viewListNowPlaying, "mViewBinding.lnListPlaying");
        // Worked example: setPlaylistVisible(true) leaves nowPlayingList VISIBLE, hides mainFrame
        // and sets lnListPlaying GONE. false reverses all three.
        viewListNowPlaying.setVisibility(showMain ? View.VISIBLE : View.GONE);
    }

    @Override
    public NowPlayingBinding inflateBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Null root and attachToRoot false: the view is only created here, not attached to any
        // parent.
        View view = inflater.inflate(R.layout.activity_nowplaying, null, false);
        int missingId = R.id.actionBar;
        LinearLayoutCompat actionBar = view.findViewById(R.id.actionBar);
        if (actionBar != null) {
            missingId = R.id.container;
            ConstraintLayout container = view.findViewById(R.id.container);
            if (container != null) {
                missingId = R.id.frameDisk;
                FrameLayout frameDisk = view.findViewById(R.id.frameDisk);
                if (frameDisk != null) {
                    missingId = R.id.ivAlarm;
                    AppCompatImageView ivAlarm = view.findViewById(R.id.ivAlarm);
                    if (ivAlarm != null) {
                        missingId = R.id.ivBack;
                        AppCompatImageView ivBack = view.findViewById(R.id.ivBack);
                        if (ivBack != null) {
                            missingId = R.id.ivBackground;
                            AppCompatImageView ivBackground = view.findViewById(R.id.ivBackground);
                            if (ivBackground != null) {
                                missingId = R.id.ivBackgroundForeground;
                                AppCompatImageView ivBackgroundForeground = view.findViewById(R.id.ivBackgroundForeground);
                                if (ivBackgroundForeground != null) {
                                    missingId = R.id.ivMore;
                                    AppCompatImageView ivMore = view.findViewById(R.id.ivMore);
                                    if (ivMore != null) {
                                        missingId = R.id.ivThumbnail;
                                        SquareHorizontalRoundImageView ivThumbnail = view.findViewById(R.id.ivThumbnail);
                                        if (ivThumbnail != null) {
                                            missingId = R.id.mainFrame;
                                            ConstraintLayout mainFrame = view.findViewById(R.id.mainFrame);
                                            if (mainFrame != null) {
                                                missingId = R.id.nativeAd;
                                                NativeAdSmall nativeAd = view.findViewById(R.id.nativeAd);
                                                if (nativeAd != null) {
                                                    missingId = R.id.parentList;
                                                    FrameLayout parentList = view.findViewById(R.id.parentList);
                                                    if (parentList != null) {
                                                        missingId = R.id.playerView;
                                                        PlayerViewFullController playerView = view.findViewById(R.id.playerView);
                                                        if (playerView != null) {
                                                            missingId = R.id.tvSubtitle;
                                                            AppCompatTextView tvSubtitle = view.findViewById(R.id.tvSubtitle);
                                                            if (tvSubtitle != null) {
                                                                missingId = R.id.tvTitle;
                                                                AppCompatTextView tvTitle = view.findViewById(R.id.tvTitle);
                                                                if (tvTitle != null) {
                                                                    missingId = R.id.viewPlaylist;
                                                                    ListNowPlayingView viewPlaylist = view.findViewById(R.id.viewPlaylist);
                                                                    if (viewPlaylist != null) {
                                                                        // The root is cast to FrameLayout, so this throws
                                                                        // ClassCastException if the layout's root element is
                                                                        // of another type.
                                                                        NowPlayingBinding nowplayingBinding = new NowPlayingBinding((FrameLayout) view,
                                                                                actionBar, container, frameDisk, ivAlarm, ivBack,
                                                                                ivBackground, ivBackgroundForeground, ivMore, ivThumbnail, mainFrame,
                                                                                nativeAd, parentList, playerView, tvTitle,
                                                                                tvSubtitle, viewPlaylist);
                                                                        Intrinsics.checkNotNullExpressionValue(nowplayingBinding, "ActivityNowplayingBinding.inflate(inflater)");
                                                                        return nowplayingBinding;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, with ivMore absent, missingId
        // is still R.id.ivMore and the exception message carries its resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void init() {
        AdsManager adsManager = AdsManager.companion.getInstance();
        NativeAdSmall nativeAd = getBinding().nativeAd;
        Intrinsics.checkNotNullExpressionValue(nativeAd, "mViewBinding.nativeAd");
        AdsManager.loadNativeAd(adsManager, this, nativeAd, null, null, 12);
        // 0→360° over 15000 ms is one full turn every 15 seconds, which is 24° per second.
        ObjectAnimator thumbnailAnimator = ObjectAnimator.ofFloat(getBinding().ivThumbnail, View.ROTATION, 0.0f, 360.0f).setDuration(15000L);
        Intrinsics.checkNotNullExpressionValue(thumbnailAnimator, "ObjectAnimator.ofFloat(m…      .setDuration(15000)");
        this.mAnimThumbnail = thumbnailAnimator;
        if (thumbnailAnimator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAnimThumbnail");
            throw null;
        }
        // ObjectAnimator.INFINITE keeps the thumbnail spinning. With the linear
        // interpolator below, the speed stays constant with no easing at each 360° wrap.
        thumbnailAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator animator = this.mAnimThumbnail;
        if (animator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAnimThumbnail");
            throw null;
        }
        animator.setInterpolator(new LinearInterpolator());
        TextView tvTitle = getBinding().tvTitle;
        Intrinsics.checkNotNullExpressionValue(tvTitle, "mViewBinding.tvTitle");
        // A marquee-ellipsized TextView scrolls only while it is selected. Selecting the title
        // starts that scrolling if the layout uses marquee ellipsizing.
        tvTitle.setSelected(true);
        AppCompatImageView ivBack = getBinding().ivBack;
        Intrinsics.checkNotNullExpressionValue(ivBack, "mViewBinding.ivBack");
        final class BackClickListener extends Lambda implements Function1 {
            public BackClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                Intrinsics.checkNotNullParameter((View) view, "it");
                NowPlayingActivity.this.finish();
                return Unit.INSTANCE;
            }
        }
        // Back goes straight to finish() and bypasses onBackPressed. An open queue panel is
        // therefore not closed first, and the whole screen goes.
        AppUtils.setOnSafeClick(ivBack, new BackClickListener());
        AppCompatImageView ivAlarm = getBinding().ivAlarm;
        Intrinsics.checkNotNullExpressionValue(ivAlarm, "mViewBinding.ivAlarm");
        final class AlarmClickListener extends Lambda implements Function1 {
            public AlarmClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                Intrinsics.checkNotNullParameter((View) view, "it");
                FragmentActivity activity = NowPlayingActivity.this;
                Objects.requireNonNull(activity);
                // Each click builds a new AlarmDialogFragment and shows it under the tag SetAlarm.
                new AlarmDialogFragment().show(activity.getSupportFragmentManager(), "SetAlarm");
                return Unit.INSTANCE;
            }
        }
        AppUtils.setOnSafeClick(ivAlarm, new AlarmClickListener());
        ImageView alarmIcon = getBinding().ivAlarm;
        Intrinsics.checkNotNullExpressionValue(alarmIcon, "mViewBinding.ivAlarm");
        Objects.requireNonNull(SettingsRepository.Companion);
        // The icon starts selected only if the stored end time is later than now. An end time of
        // 0, or one already past, leaves it unselected. Later changes come through
        // updateAlarmState.
        alarmIcon.setSelected(SettingsRepository.instance.getEndTime() > System.currentTimeMillis());
        AppCompatImageView ivMore = getBinding().ivMore;
        Intrinsics.checkNotNullExpressionValue(ivMore, "mViewBinding.ivMore");
        final class MoreClickListener extends Lambda implements Function1 {
            public MoreClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                Intrinsics.checkNotNullParameter((View) view, "it");
                // The options dialog opens only when the list has a playing song. Otherwise the
                // click does nothing.
                Song song = NowPlayingActivity.this.getBinding().nowPlayingList.getPlayingSong();
                if (song != null) {
                    NowPlayingActivity activity = NowPlayingActivity.this;
                    Objects.requireNonNull(activity);
                    // The song comes from the queue list, not from the view model. The dialog is
                    // tagged FROM_NOW_PLAYING.
                    SongOptionsDialog songOptionsDialog = SongOptionsDialog.Companion.newInstance(song, "FROM_NOW_PLAYING");
                    // The listener is attached after the dialog is created and before show, so it
                    // is in place before the dialog appears.
                    songOptionsDialog.listener = new SongMenuListener(songOptionsDialog, activity);
                    songOptionsDialog.show(activity.getSupportFragmentManager(), "Option");
                }
                return Unit.INSTANCE;
            }
        }
        AppUtils.setOnSafeClick(ivMore, new MoreClickListener());
    }

    @Override
    public void observeViewModel() {
        getBinding().nowPlayingList.setOnOptionMenuClick(new NowPlayingActionHandler(this));
        // The load is requested before any observer attaches. LiveData still hands its latest
        // value to an observer added later, so a result that lands first is not lost.
        getViewModel().loadAllSongNowPlaying();
        // One observer class serves both lists, with 0 for songs and 1 for allSongs.
        getViewModel().songs.observe(this, new NowPlayingListObserver<>(0, this));
        getViewModel().allSongs.observe(this, new NowPlayingListObserver<>(1, this));
        getViewModel().playlistStatus.observe(this, new AddToPlaylistObserver<>(this));
        Objects.requireNonNull(SettingsRepository.Companion);
        // Fills the player view right away from the stored current song, before any LiveData
        // update arrives. If no song is stored, the view is left unset.
        Song song = SettingsRepository.instance.getCurrentSong();
        if (song != null) {
            getBinding().playerView.setSong(song);
        }
        // The show-playing action and the player-control listener both receive this activity, so
        // they can act back on this screen.
        getBinding().playerView.setOnShowPlaying(new ShowPlaylistAction(this));
        getBinding().playerView.setOnPlayerAction(new PlayerControlListener(this));
        // The same flag observer is used for link loading (0) and the shuffle mode (1).
        getViewModel().isLinkLoading.observe(this, new NowPlayingFlagObserver<>(0, this));
        getViewModel().mediaState.observe(this, new MediaMetadataObserver<>(this));
        getViewModel().isShuffle.observe(this, new NowPlayingFlagObserver<>(1, this));
        getViewModel().repeatModeLiveData.observe(this, new RepeatModeObserver<>(this));
        getViewModel().playbackPosition.observe(this, new PositionObserver<>(this));
        getViewModel().currentSong.observe(this, new SongAddedObserver<>(this));
        getViewModel().songStatus.observe(this, new QueueAddObserver<>(this));
    }

    @Override
    public void onBackPressed() {
        View viewPlaylist = getBinding().nowPlayingList;
        Intrinsics.checkNotNullExpressionValue(viewPlaylist, "mViewBinding.viewPlaylist");
        // While the playlist is visible, back never finishes the activity. The
        // panel closes only if the list reports it handled the press. Otherwise the press is
        // consumed and nothing happens.
        if (viewPlaylist.getVisibility() == View.VISIBLE) {
            if (getBinding().nowPlayingList.handleBackPressed()) {
                setPlaylistVisible(false);
            }
        } else {
            // Default back handling applies only when the queue panel is not visible.
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onOffAds(ClickLimitReachedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        NativeAdSmall nativeAd = getBinding().nativeAd;
        Intrinsics.checkNotNullExpressionValue(nativeAd, "mViewBinding.nativeAd");
        AppUtils.hide(nativeAd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onStopAnRelease(StopAndReleaseEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updateAfterDownload(SongDownloadedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        getViewModel().loadAllSongNowPlaying();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updateAlarmState(AlarmStateEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        ImageView ivAlarm = getBinding().ivAlarm;
        Intrinsics.checkNotNullExpressionValue(ivAlarm, "mViewBinding.ivAlarm");
        ivAlarm.setSelected(event.enabled);
        ImageView ivAlarmPlaylist = getBinding().nowPlayingList.getMViewBinding().ivAlarm;
        Intrinsics.checkNotNullExpressionValue(ivAlarmPlaylist, "mViewBinding.viewPlaylist.mViewBinding.ivAlarm");
        ivAlarmPlaylist.setSelected(event.enabled);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updateAutoPlay(SongChangedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        getViewModel().loadAllSongNowPlaying();
    }

    public static final class Companion {
        /**
         * No-argument constructor. This companion carries no state.
         */
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
