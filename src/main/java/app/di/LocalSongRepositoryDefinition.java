package app.di;

import android.content.ContentResolver;

import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import app.music.core.data.local.offline.OfflineRepository;

import j.s.c.j_2;
import j.s.c.r;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import m.c.c.l.a;

/**
 * Factory for OfflineRepository, which needs both the AppDatabase and the ContentResolver from the
 * scope.
 */
public final class LocalSongRepositoryDefinition extends Lambda implements Function2 {
    public static final LocalSongRepositoryDefinition INSTANCE = new LocalSongRepositoryDefinition();

    public LocalSongRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        a receiver = (a) scope;
        m.c.c.i.a it = (m.c.c.i.a) parameters;
        j_2.d(receiver, "$receiver");
        j_2.d(it, "it");
        // The database is resolved before the content resolver; both are looked up by class alone.
        return new OfflineRepository((AppDatabase) receiver.a(r.a(AppDatabase.class), null, null), (ContentResolver) receiver.a(r.a(ContentResolver.class), null, null));
    }
}
