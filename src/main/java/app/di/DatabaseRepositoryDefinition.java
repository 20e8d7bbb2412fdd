package app.di;

import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import app.di.data.download.DatabaseRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import m.c.c.l.a;

/**
 * Builds a DatabaseRepository whose only dependency is the AppDatabase held by the scope.
 */
public final class DatabaseRepositoryDefinition extends Lambda implements Function2<a, m.c.c.i.a, DatabaseRepository> {
    public static final DatabaseRepositoryDefinition INSTANCE = new DatabaseRepositoryDefinition();

    /**
     * The arity of 2 passed to Lambda matches the two invoke arguments.
     */
    public DatabaseRepositoryDefinition() {
        super(2);
    }

    @Override
    public final DatabaseRepository invoke(a scope, m.c.c.i.a parameters) {
        // The parameters argument is unused. The AppDatabase value is cast without a check.
        return new DatabaseRepository((AppDatabase) scope.a(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
