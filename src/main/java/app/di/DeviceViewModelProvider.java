package app.di;

import app.di.data.device.DeviceRepository;
import app.music.player.media.service.playback.connection.MusicServiceConnection;
import com.fenvaria.play.uimodule.uidevicelist.DeviceViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds DeviceViewModel from the DeviceRepository and the MusicServiceConnection in the scope.
 */
public final class DeviceViewModelProvider extends Lambda<DeviceViewModel> implements Function2<Scope, DefinitionParameters, DeviceViewModel> {
    public static final DeviceViewModelProvider INSTANCE = new DeviceViewModelProvider();

    public DeviceViewModelProvider() {
        super(2);
    }

    @Override
    public final DeviceViewModel invoke(Scope scope, DefinitionParameters parameters) {
        return new DeviceViewModel((DeviceRepository) scope.get(Reflection.getOrCreateKotlinClass(DeviceRepository.class), null, null), (MusicServiceConnection) scope.get(Reflection.getOrCreateKotlinClass(MusicServiceConnection.class), null, null));
    }
}
