package app.di;

import com.fenvaria.play.uimodule.uimain.devicelist.DeviceListInsideViewModel;

import app.di.common.media.scan.impl.MediaScanner;
import app.di.data.main.devicelist.LocalMusicRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import m.c.c.l.a;

/**
 * Builds a DeviceListInsideViewModel. This needs a LocalMusicRepository and a MediaScanner, and
 * both of those must be registered in the same module.
 */
public final class DeviceListInsideViewModelDefinition extends Lambda implements Function2<a, m.c.c.i.a, DeviceListInsideViewModel> {
    public static final DeviceListInsideViewModelDefinition INSTANCE = new DeviceListInsideViewModelDefinition();

    /**
     * The arity of 2 passed to Lambda matches the two invoke arguments.
     */
    public DeviceListInsideViewModelDefinition() {
        super(2);
    }

    @Override
    public final DeviceListInsideViewModel invoke(a scope, m.c.c.i.a parameters) {
        // Both values are fetched with null for the two trailing arguments of scope.a. The call
        // parameters are never consulted, so callers cannot pass per-call values here.
        return new DeviceListInsideViewModel((LocalMusicRepository) scope.a(Reflection.getOrCreateKotlinClass(LocalMusicRepository.class), null, null), (MediaScanner) scope.a(Reflection.getOrCreateKotlinClass(MediaScanner.class), null, null));
    }
}
