package app.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivity;

import j.m_2;
import j.s.b.l_2;
import j.s.c.j_2;
import j.s.c.k_2;

import java.util.Objects;

/**
 * Fallback path of the now-playing flow: opens the screen only when the flag it receives is false.
 */
public final class OpenNowPlayingAction extends k_2 implements l_2 {
    public final BasePlayerFragment.NowPlayingPermissionHandler handler;

    @Override
    public Object invoke(Object obj) {
        if (!((Boolean) obj).booleanValue()) {
            BasePlayerFragment host = this.handler.fragment;
            j_2.d(host, "context");
            NowPlayingActivity.Companion companion = NowPlayingActivity.Companion;
            Context hostContext = host.getHostContext();
            Objects.requireNonNull(companion);
            Intent intent = new Intent(hostContext, NowPlayingActivity.class);
            // As in the direct path, no song extra is passed.
            intent.putExtra("EXTRA_SONG", (Parcelable)null);
            host.startActivity(intent);
        }

        return m_2.a;
    }

    public OpenNowPlayingAction(BasePlayerFragment.NowPlayingPermissionHandler nowPlayingPermissionHandler) {
        super(1);
        this.handler = nowPlayingPermissionHandler;
    }
}
