/*
 * Koin builder that makes a DatabaseRepository from the scope's AppDatabase. It is registered as a
 * Factory bean, so each lookup builds a new repository.
 */
package app.di;

import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import app.di.data.download.DatabaseRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DatabaseRepositoryDefinition extends Lambda<DatabaseRepository> implements Function2<Scope, DefinitionParameters, DatabaseRepository> {
    public static final DatabaseRepositoryDefinition INSTANCE = new DatabaseRepositoryDefinition();

    public DatabaseRepositoryDefinition() {
        super(2);
    }

    @Override
    public final DatabaseRepository invoke(Scope scope, DefinitionParameters parameters) {
        // Qualifier and parameters are both null, so the unqualified AppDatabase definition is the
        // one resolved, and the call's parameters go unused.
        return new DatabaseRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
