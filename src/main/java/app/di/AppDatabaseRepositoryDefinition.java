/*
 * Koin builder that makes an AppDatabaseRepository around the AppDatabase found in the requesting
 * scope. AppModuleDefinition registers its INSTANCE as a Factory bean, so invoke runs again on
 * every lookup.
 */
package app.di;

import app.playlist.main.AppDatabaseRepository;

import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class AppDatabaseRepositoryDefinition extends Lambda<AppDatabaseRepository> implements Function2<Scope, DefinitionParameters, AppDatabaseRepository> {
    public static final AppDatabaseRepositoryDefinition INSTANCE = new AppDatabaseRepositoryDefinition();

    public AppDatabaseRepositoryDefinition() {
        super(2);
    }

    @Override
    public final AppDatabaseRepository invoke(Scope scope, DefinitionParameters parameters) {
        // The call's parameters are ignored; since AppDatabase is Single, every new repository
        // wraps the same database object.
        return new AppDatabaseRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
