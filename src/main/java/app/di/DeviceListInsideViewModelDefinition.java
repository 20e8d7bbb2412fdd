package app.di;

import com.fenvaria.play.uimodule.uimain.devicelist.DeviceListInsideViewModel;

import app.music.player.media.service.playback.connection.MusicServiceConnection;
import app.di.data.main.devicelist.LocalMusicRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a DeviceListInsideViewModel. This needs a LocalMusicRepository and a MusicServiceConnection, and
 * both of those must be registered in the same module.
 */
public final class DeviceListInsideViewModelDefinition extends Lambda<DeviceListInsideViewModel> implements Function2<Scope, DefinitionParameters, DeviceListInsideViewModel> {
    public static final DeviceListInsideViewModelDefinition INSTANCE = new DeviceListInsideViewModelDefinition();

    /**
     * The arity of 2 passed to Lambda matches the two invoke arguments.
     */
    public DeviceListInsideViewModelDefinition() {
        super(2);
    }

    @Override
    public final DeviceListInsideViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // Both values are fetched with null for the two trailing arguments of scope.get. The call
        // parameters are never consulted, so callers cannot pass per-call values here.
        return new DeviceListInsideViewModel((LocalMusicRepository) scope.get(Reflection.getOrCreateKotlinClass(LocalMusicRepository.class), null, null), (MusicServiceConnection) scope.get(Reflection.getOrCreateKotlinClass(MusicServiceConnection.class), null, null));
    }
}
