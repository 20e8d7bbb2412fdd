package app.di;

import m.c.c.h.a;

public final class AppModule {
    /**
     * Built once, when the class is initialised, from AppModuleDefinition.INSTANCE.
     */
    public static final a module = b.f.c.b.z.y0(false, false, AppModuleDefinition.INSTANCE, 3);
}
