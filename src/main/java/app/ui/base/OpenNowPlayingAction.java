/*
 * Callback handed to AppUtils.showFallback by OpenNowPlayingAfterAdAction: when its Boolean
 * argument is false it opens NowPlayingActivity from that handler's fragment, and when true it
 * does nothing.
 */
package app.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenNowPlayingAction extends Lambda implements Function1 {
    public final BasePlayerFragment.OpenNowPlayingAfterAdAction handler;

    @Override
    public Object invoke(Object adShown) {
        // A non-Boolean argument makes this cast throw ClassCastException.
        if (!((Boolean) adShown).booleanValue()) {
            BasePlayerFragment host = this.handler.fragment;
            Intrinsics.checkNotNullParameter(host, "context");
            NowPlayingActivity.Companion companion = NowPlayingActivity.Companion;
            Context hostContext = host.getHostContext();
            Objects.requireNonNull(companion);
            Intent intent = new Intent(hostContext, NowPlayingActivity.class);
            // Same null song extra as the direct path, so both routes open the screen without a
            // song.
            intent.putExtra("EXTRA_SONG", (Parcelable)null);
            host.startActivity(intent);
        }

        return Unit.INSTANCE;
    }

    public OpenNowPlayingAction(BasePlayerFragment.OpenNowPlayingAfterAdAction handler) {
        super(1);
        this.handler = handler;
    }
}
