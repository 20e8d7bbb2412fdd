/*
 * Holds the Koin module whose contents AppModuleDefinition.invoke declares.
 */
package app.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AppModule {
    public static final Module module = ModuleKt.module(false, false, AppModuleDefinition.INSTANCE);
}
