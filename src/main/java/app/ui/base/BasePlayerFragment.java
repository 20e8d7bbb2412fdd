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
import app.data.alarm.AlarmRepository;
import app.data.result.PlaylistAddResult;
import app.data.source.local.model.song.Song;
import app.utils.extensions.SnackbarUtils;
import app.utils.extensions.ToastDuration;

import com.fenvaria.play.R;
import com.fenvaria.play.uimodule.BasePlayerViewModel;
import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivity;

import j.k_2;
import j.m_2;
import j.s.b.l_2;
import j.s.c.j_2;

import java.util.Objects;

/**
 * Base for fragments that play songs through a BasePlayerViewModel and react to the results.
 */
public abstract class BasePlayerFragment<Binding extends ViewBinding> extends BaseFragment<Binding> {
    public abstract BasePlayerViewModel getViewModel();

    public void onSongPlayed(Song song) {
        j_2.d(song, "song");
    }

    public void onSongQueued(Song song) {
        j_2.d(song, "song");
    }

    @Override
    @CallSuper
    public void observeViewModel() {
        getViewModel().songStatus.observe(this, new Observer<PlaylistAddResult>() {
            @Override
            public final void onChanged(PlaylistAddResult playlistAddResult) {
                PlaylistAddResult playlistAddResult2 = playlistAddResult;
                // Any change to songStatus shows the same one-song-queued message; the value
                // itself is ignored.
                SnackbarUtils.companion.showRes(BasePlayerFragment.this.getContext(), R.string.one_song_added_to_queue, ToastDuration.SHORT);
            }
        });
        getViewModel().playlistStatus.observe(this, new Observer<PlaylistAddResult>() {
            @Override
            public final void onChanged(PlaylistAddResult it) {
                // A success message is shown only when the result carries a song.
                if (it.song != null) {
                    SnackbarUtils.companion.show(BasePlayerFragment.this.getContext(), BasePlayerFragment.this.getString(R.string.add_to_playlist_success), ToastDuration.SHORT);
                }
                Objects.requireNonNull(BasePlayerFragment.this);
            }
        });
        getViewModel().songs.observe(this, new PlayerStateObserver());
    }

    @Override
    public void releaseResources() {
    }

    /**
     * releaseResources then runs twice per view destruction: once from BaseFragment and once here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseResources();
    }

    public final class PlayerStateObserver implements Observer<PlaylistAddResult> {
        public final BasePlayerFragment<Binding> fragment = BasePlayerFragment.this;

        public PlayerStateObserver() {
        }

        @Override
        public void onChanged(PlaylistAddResult result) {
            j_2.d(result, "result");
            // Ordinal 1 plays the song and ordinal 2 is an error; any other status is ignored.
            int ordinal = result.status.ordinal();
            if (ordinal == 1) {
                Song song = (Song) result.song;
                if (song != null) {
                    BasePlayerFragment.this.onSongPlayed(song);
                }
            } else if (ordinal == 2) {
                Throwable error = result.error;
                // Only a RecoverableSecurityException can be resolved by asking the user; other
                // errors are dropped.
                if ((error instanceof RecoverableSecurityException) && Build.VERSION.SDK_INT >= 26) {
                    BasePlayerFragment<Binding> host = BasePlayerFragment.this;
                    RemoteAction userAction = ((RecoverableSecurityException) error).getUserAction();
                    j_2.c(userAction, "ex.userAction");
                    PendingIntent actionIntent = userAction.getActionIntent();
                    j_2.c(actionIntent, "ex.userAction.actionIntent");
                    IntentSender intentSender = actionIntent.getIntentSender();
                    j_2.c(intentSender, "ex.userAction.actionIntent.intentSender");
                    PlaySongAction onResult = new PlaySongAction(this, result);
                    ForwardSongAction onCancel = new ForwardSongAction(this, result);
                    Objects.requireNonNull(host);
                    j_2.d(intentSender, "intent");
                    // Ask the user for consent; the outcome arrives in onActivityResult with request code 10.
                    try {
                        host.startIntentSenderForResult(intentSender, 10, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException e) {
                        // A failed send is turned into an unchecked crash, so the callback below
                        // is never registered.
                        throw new RuntimeException(e);
                    }
                    // Registered under request code 10, which BaseFragment.onActivityResult
                    // matches: success runs PlaySongAction, anything else runs ForwardSongAction.
                    host.getActivityResultCallbacks().add(new k_2(Integer.valueOf(10), onResult, onCancel));
                }
            }
        }
    }

    /**
     * Called after the interstitial with a flag; false goes to the fallback path, true opens now
     * playing directly.
     */
    public static final class NowPlayingPermissionHandler extends j.s.c.k_2 implements l_2 {
        public final FragmentActivity activity;
        public final BasePlayerFragment fragment;

        @Override
        public Object invoke(Object o) {
            if (!(Boolean) o) {
                FragmentActivity activity = this.activity;
                j_2.c(activity, "activity");
                AppUtils.showFallback$default(activity, false, new OpenNowPlayingAction(this), 1);
            } else {
                BasePlayerFragment host = this.fragment;
                j_2.d(host, "context");
                NowPlayingActivity.Companion companion = NowPlayingActivity.Companion;
                Context hostContext = host.getHostContext();
                Objects.requireNonNull(companion);
                Intent intent = new Intent(hostContext, NowPlayingActivity.class);
                // The song extra is deliberately null; the screen is opened without a specific
                // song.
                intent.putExtra("EXTRA_SONG", (Parcelable) null);
                host.startActivity(intent);
            }
            return m_2.a;
        }

        public NowPlayingPermissionHandler(FragmentActivity activity, BasePlayerFragment fragment) {
            super(1);
            this.activity = activity;
            this.fragment = fragment;
        }
    }

    /**
     * Playback starts before the ad, so the song plays regardless of the ad outcome.
     */
    public final void onSongClicked(Song item) {
        j_2.d(item, "item");
        getViewModel().playSong(item);
        Objects.requireNonNull(AlarmRepository.companion);
        AlarmRepository.instance.schedule(1);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AdsManager inst = AdsManager.companion.getInst();
            j_2.c(activity, "activity");
            inst.showInterstitial(activity, new NowPlayingPermissionHandler(activity, this));
        }
    }
}
