package app.di;

import app.di.data.addsong.online.OnlineRepository;
import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds an OnlineRepository from the AppDatabase in the scope.
 */
public final class OnlineRepositoryProvider extends Lambda<OnlineRepository> implements Function2<Scope, DefinitionParameters, OnlineRepository> {
    public static final OnlineRepositoryProvider INSTANCE = new OnlineRepositoryProvider();

    public OnlineRepositoryProvider() {
        // Arity 2: invoke receives the scope and the definition parameters.
        super(2);
    }

    @Override
    public final OnlineRepository invoke(Scope scope, DefinitionParameters parameters) {
        // The definition parameters are not read; only AppDatabase is taken from the scope, and a
        // failed lookup throws.
        return new OnlineRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
