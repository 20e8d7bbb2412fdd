package app.di;

import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import app.music.core.data.history.DownloadingRepository;

import j.s.c.j_2;
import j.s.c.r;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import m.c.c.l.a;

/**
 * Factory that builds a DownloadingRepository from the AppDatabase in the scope.
 */
public final class HistoryRepositoryDefinition extends Lambda implements Function2 {
    public static final HistoryRepositoryDefinition INSTANCE = new HistoryRepositoryDefinition();

    public HistoryRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        a receiver = (a) scope;
        m.c.c.i.a it = (m.c.c.i.a) parameters;
        j_2.d(receiver, "$receiver");
        j_2.d(it, "it");
        // The database is resolved by class, with no qualifier and no parameters.
        return new DownloadingRepository((AppDatabase) receiver.a(r.a(AppDatabase.class), null, null));
    }
}
