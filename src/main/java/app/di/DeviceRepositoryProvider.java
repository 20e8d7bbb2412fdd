package app.di;

import android.content.ContentResolver;

import app.di.data.device.DeviceRepository;
import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the DeviceRepository from the ContentResolver and the AppDatabase in the scope.
 */
public final class DeviceRepositoryProvider extends Lambda<DeviceRepository> implements Function2<Scope, DefinitionParameters, DeviceRepository> {
    public static final DeviceRepositoryProvider INSTANCE = new DeviceRepositoryProvider();

    public DeviceRepositoryProvider() {
        super(2);
    }

    @Override
    public final DeviceRepository invoke(Scope scope, DefinitionParameters parameters) {
        return new DeviceRepository((ContentResolver) scope.get(Reflection.getOrCreateKotlinClass(ContentResolver.class), null, null), (AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
