package app.di;

import android.content.ComponentName;
import android.content.Context;

import com.fenvaria.play.basemodules.service.exoplayer.media.MusicService;

import app.music.player.media.service.playback.connection.MusicServiceConnection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.error.MissingAndroidContextException;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Factory that hands out a single process-wide MusicServiceConnection bound to MusicService.
 */
public final class MusicServiceConnectionDefinition extends Lambda implements Function2 {
    public static final MusicServiceConnectionDefinition INSTANCE = new MusicServiceConnectionDefinition();

    public MusicServiceConnectionDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeArgument, Object parametersArgument) {
        try {
            Scope scope = (Scope) scopeArgument;
            DefinitionParameters parameters = (DefinitionParameters) parametersArgument;
            // A null scope or parameters stops here with the Kotlin null-check exception, before
            // any lookup.
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            Intrinsics.checkNotNullParameter(parameters, "it");
            Context context;
            try {
                // Any failure to resolve Context is reported as a missing Android context rather
                // than as the original exception.
                context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            } catch (Exception e) {
                // The message names androidContext(), the Koin call that registers the Context
                // this lookup needs.
                throw new MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.");
            }
            MusicServiceConnection.Companion companion = MusicServiceConnection.Companion;
            // The component is built on every call, but only the first call that creates the
            // instance actually uses it.
            ComponentName serviceComponent = new ComponentName(context, MusicService.class);
            // Creates the shared instance once, using double-checked locking on the companion.
            MusicServiceConnection instance = MusicServiceConnection.instance;
            if (instance == null) {
                // Any other code that sets MusicServiceConnection.instance has to lock this same
                // companion object, or two connections could be created.
                synchronized (companion) {
                    // Read again under the lock so that two threads racing past the first check
                    // still create only one connection.
                    instance = MusicServiceConnection.instance;
                    if (instance == null) {
                        instance = new MusicServiceConnection(context, serviceComponent);
                        MusicServiceConnection.instance = instance;
                    }
                }
            }
            // Later calls return the first connection even when their scope resolves a different
            // Context, because serviceComponent and context are then ignored.
            return instance;
        } catch (Throwable thrown) {
            // Any throwable, including a checked one, is rethrown unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave invoke, which declares none; this
        // method never returns normally.
        throw (T) thrown;
    }
}
