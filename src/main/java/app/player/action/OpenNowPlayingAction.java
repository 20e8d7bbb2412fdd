/*
 * Opens NowPlayingActivity from the host's context every time it is invoked, ignoring its single
 * argument.
 */
package app.player.action;

import android.content.Intent;
import android.os.Parcelable;

import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenNowPlayingAction extends Lambda implements Function1 {
    public final ActionHost owner;

    @Override
    public Object invoke(Object ignored) {
        HostActivity context = this.owner.context;
        Intent intent = new Intent(context, NowPlayingActivity.class);
        // The cast to Parcelable picks one putExtra overload; without it, the null literal would
        // be ambiguous among the overloads.
        intent.putExtra("EXTRA_SONG", (Parcelable) null);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }

    public OpenNowPlayingAction(ActionHost actionHost) {
        super(1);
        this.owner = actionHost;
    }
}
