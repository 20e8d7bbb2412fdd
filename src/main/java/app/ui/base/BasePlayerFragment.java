/*
 * Adds player behaviour to BaseFragment for screens backed by a BasePlayerViewModel.
 * observeViewModel attaches three observers to the view model's status streams using the view
 * lifecycle. A song click starts playback, records an action, shows an interstitial and then opens
 * NowPlayingActivity. When deleteStatus reports a RecoverableSecurityException on API 29 or later,
 * the fragment asks the user for consent with request code 10. It then queues PlaySongAction for
 * RESULT_OK and ForwardSongAction for any other outcome in the base class's result callback list.
 */
package app.ui.base;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import app.di.AppUtils;
import app.ads.AdsManager;
import app.music.player.data.settings.SettingsRepository;
import app.data.result.Resource;
import app.music.notification.model.Song;
import app.utils.extensions.ToastUtils;
import app.utils.extensions.ToastDuration;

import com.fenvaria.play.R;
import com.fenvaria.play.uimodule.BasePlayerViewModel;
import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivity;

import java.util.Objects;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class BasePlayerFragment<Binding extends ViewBinding> extends BaseFragment<Binding> {
    /**
     * Each observer and onSongClicked call this again on every use instead of keeping the result.
     */
    public abstract BasePlayerViewModel getViewModel();

    /**
     * Hook with an empty default, run by PlayerStateObserver when a deleteStatus result with
     * ordinal 1 carries a song.
     */
    public void onSongPlayed(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
    }

    /**
     * Hook with an empty default, run by ForwardSongAction for any consent result other than
     * RESULT_OK.
     */
    public void onSongQueued(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
    }

    /**
     * Marked CallSuper: an override that skips super leaves all three observers unattached.
     * Observing with getViewLifecycleOwner ties them to the view, so they are dropped when it is
     * destroyed and attached again for the next view.
     */
    @Override
    @CallSuper
    public void observeViewModel() {
        getViewModel().songStatus.observe(getViewLifecycleOwner(), new Observer<Resource>() {
            @Override
            public final void onChanged(Resource result) {
                // Shows the queued toast on every emission, whatever the result holds.
                ToastUtils.INSTANCE.show(BasePlayerFragment.this.getContext(), R.string.one_song_added_to_queue, ToastDuration.SHORT);
            }
        });
        getViewModel().playlistStatus.observe(getViewLifecycleOwner(), new Observer<Resource>() {
            @Override
            public final void onChanged(Resource it) {
                // The success toast appears only when the result carries data; a result with null
                // data shows nothing.
                if (it.data != null) {
                    ToastUtils.companion.show(BasePlayerFragment.this.getContext(), BasePlayerFragment.this.getString(R.string.add_to_playlist_success), ToastDuration.SHORT);
                }
                Objects.requireNonNull(BasePlayerFragment.this);
            }
        });
        getViewModel().deleteStatus.observe(getViewLifecycleOwner(), new PlayerStateObserver());
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public void onDestroyView() {
        // BaseFragment.onDestroyView already calls releaseResources, so with this call it runs
        // twice per view teardown; overrides must tolerate a repeat call.
        super.onDestroyView();
        releaseResources();
    }

    /**
     * Handles deleteStatus results by status ordinal. Ordinal 1 with a song calls onSongPlayed.
     * Ordinal 2 with a RecoverableSecurityException on API 29 or later starts the consent flow.
     * Every other case is ignored.
     */
    public final class PlayerStateObserver implements Observer<Resource> {
        public final BasePlayerFragment<Binding> fragment = BasePlayerFragment.this;

        public PlayerStateObserver() {
        }

        @Override
        public void onChanged(Resource result) {
            Intrinsics.checkNotNullParameter(result, "result");
            int ordinal = result.status.ordinal();
            if (ordinal == 1) {
                Song song = (Song) result.data;
                if (song != null) {
                    BasePlayerFragment.this.onSongPlayed(song);
                }
            } else if (ordinal == 2) {
                Throwable error = result.error;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (error instanceof RecoverableSecurityException)) {
                    BasePlayerFragment<Binding> host = BasePlayerFragment.this;
                    RemoteAction userAction = ((RecoverableSecurityException) error).getUserAction();
                    Intrinsics.checkNotNullExpressionValue(userAction, "ex.userAction");
                    PendingIntent actionIntent = userAction.getActionIntent();
                    Intrinsics.checkNotNullExpressionValue(actionIntent, "ex.userAction.actionIntent");
                    IntentSender intentSender = actionIntent.getIntentSender();
                    Intrinsics.checkNotNullExpressionValue(intentSender, "ex.userAction.actionIntent.intentSender");
                    PlaySongAction onResult = new PlaySongAction(this, result);
                    ForwardSongAction onCancel = new ForwardSongAction(this, result);
                    Objects.requireNonNull(host);
                    Intrinsics.checkNotNullParameter(intentSender, "intent");
                    // Ask the user for consent; the outcome arrives in onActivityResult with request code 10.
                    try {
                        // Request code 10 must match the first element of the Triple added below,
                        // or onActivityResult finds no callback. If sending fails, the exception
                        // is rethrown wrapped and no callbacks are added.
                        host.startIntentSenderForResult(intentSender, 10, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException e) {
                        throw new RuntimeException(e);
                    }
                    host.getActivityResultCallbacks().add(new Triple(Integer.valueOf(10), onResult, onCancel));
                }
            }
        }
    }

    /**
     * Receives the interstitial's Boolean outcome: true opens NowPlayingActivity directly, and
     * false passes OpenNowPlayingAction to AppUtils.showFallback, which opens the screen only if
     * it in turn reports false.
     */
    public static final class OpenNowPlayingAfterAdAction extends Lambda implements Function1 {
        public final FragmentActivity activity;
        public final BasePlayerFragment fragment;

        @Override
        public Object invoke(Object adShown) {
            if (!(Boolean) adShown) {
                FragmentActivity activity = this.activity;
                Intrinsics.checkNotNullExpressionValue(activity, "activity");
                AppUtils.showFallback(activity, false, new OpenNowPlayingAction(this));
            } else {
                BasePlayerFragment host = this.fragment;
                Intrinsics.checkNotNullParameter(host, "context");
                NowPlayingActivity.Companion companion = NowPlayingActivity.Companion;
                Context hostContext = host.getHostContext();
                Objects.requireNonNull(companion);
                Intent intent = new Intent(hostContext, NowPlayingActivity.class);
                // The song extra is a null Parcelable, so NowPlayingActivity receives no song
                // through it.
                intent.putExtra("EXTRA_SONG", (Parcelable) null);
                host.startActivity(intent);
            }
            return Unit.INSTANCE;
        }

        public OpenNowPlayingAfterAdAction(FragmentActivity activity, BasePlayerFragment fragment) {
            super(1);
            this.activity = activity;
            this.fragment = fragment;
        }
    }

    /**
     * Playback starts and action code 1 is recorded even when the fragment has no activity; only
     * the ad and the NowPlayingActivity launch need one.
     */
    public final void onSongClicked(Song item) {
        Intrinsics.checkNotNullParameter(item, "item");
        getViewModel().playNewMedia(item);
        Objects.requireNonNull(SettingsRepository.Companion);
        SettingsRepository.instance.recordAction(1);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AdsManager adsManager = AdsManager.companion.getInstance();
            Intrinsics.checkNotNullExpressionValue(activity, "activity");
            adsManager.showInterstitial(activity, new OpenNowPlayingAfterAdAction(activity, this));
        }
    }
}
