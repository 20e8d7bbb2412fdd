package app.di;

import app.music.core.data.download.task.DownloadTaskRepository;

import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import j.s.c.j_2;
import j.s.c.r;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import m.c.c.l.a;

/**
 * Factory that builds a DownloadTaskRepository on top of the AppDatabase found in the scope.
 */
public final class DownloadRepositoryDefinition2 extends Lambda implements Function2 {
    public static final DownloadRepositoryDefinition2 INSTANCE = new DownloadRepositoryDefinition2();

    public DownloadRepositoryDefinition2() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        a receiver = (a) scope;
        m.c.c.i.a it = (m.c.c.i.a) parameters;
        j_2.d(receiver, "$receiver");
        j_2.d(it, "it");
        // The database is resolved by class, with no qualifier and no parameters.
        return new DownloadTaskRepository((AppDatabase) receiver.a(r.a(AppDatabase.class), null, null));
    }
}
