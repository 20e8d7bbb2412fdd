package app.di;

import app.di.data.main.MainRepository;
import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the MainRepository from the AppDatabase in the scope.
 */
public final class MainRepositoryDefinition extends Lambda<MainRepository> implements Function2<Scope, DefinitionParameters, MainRepository> {
    public static final MainRepositoryDefinition INSTANCE = new MainRepositoryDefinition();

    public MainRepositoryDefinition() {
        // The 2 is the arity Lambda reports: invoke takes the scope and the definition parameters.
        super(2);
    }

    @Override
    public final MainRepository invoke(Scope scope, DefinitionParameters parameters) {
        // Asks the scope for AppDatabase with no qualifier and no parameters; a lookup that finds
        // none throws rather than returning null.
        return new MainRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
