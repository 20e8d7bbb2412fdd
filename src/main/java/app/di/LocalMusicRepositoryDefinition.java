package app.di;

import android.content.ContentResolver;

import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import app.di.data.main.devicelist.LocalMusicRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import m.c.c.l.a;

/**
 * Builds a LocalMusicRepository from two values taken from the scope; the two-argument signature
 * matches the Function2 it implements.
 */
public final class LocalMusicRepositoryDefinition extends Lambda implements Function2<a, m.c.c.i.a, LocalMusicRepository> {
    public static final LocalMusicRepositoryDefinition INSTANCE = new LocalMusicRepositoryDefinition();

    /**
     * The arity of 2 passed to Lambda matches the two invoke arguments.
     */
    public LocalMusicRepositoryDefinition() {
        super(2);
    }

    @Override
    public final LocalMusicRepository invoke(a scope, m.c.c.i.a parameters) {
        // Argument order is ContentResolver then AppDatabase. The parameters argument is ignored,
        // and each cast throws ClassCastException if a different type comes back.
        return new LocalMusicRepository((ContentResolver) scope.a(Reflection.getOrCreateKotlinClass(ContentResolver.class), null, null), (AppDatabase) scope.a(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
