package app.di;

import app.di.data.main.history.HistoryFragRepository;
import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the Recent tab's HistoryFragRepository from the AppDatabase in the scope.
 */
public final class HistoryFragRepositoryProvider extends Lambda<HistoryFragRepository> implements Function2<Scope, DefinitionParameters, HistoryFragRepository> {
    public static final HistoryFragRepositoryProvider INSTANCE = new HistoryFragRepositoryProvider();

    public HistoryFragRepositoryProvider() {
        super(2);
    }

    @Override
    public final HistoryFragRepository invoke(Scope scope, DefinitionParameters parameters) {
        return new HistoryFragRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
