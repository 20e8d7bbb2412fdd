/*
 * Permission-result callback that opens NowPlayingActivity only when the result it receives is
 * false; a true result does nothing.
 */
package app.player.action;

import android.content.Intent;
import android.os.Parcelable;

import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NowPlayingOnDenied extends Lambda implements Function1 {
    public final PermissionHost owner;

    @Override
    public Object invoke(Object granted) {
        // The argument must be a Boolean: any other type throws ClassCastException, and null
        // throws when it is unboxed.
        if (!((Boolean) granted).booleanValue()) {
            HostActivity context = owner.context;
            Intent intent = new Intent(context, NowPlayingActivity.class);
            intent.putExtra("EXTRA_SONG", (Parcelable) null);
            context.startActivity(intent);
        }
        return Unit.INSTANCE;
    }

    public NowPlayingOnDenied(PermissionHost permissionHost) {
        super(1);
        this.owner = permissionHost;
    }
}
