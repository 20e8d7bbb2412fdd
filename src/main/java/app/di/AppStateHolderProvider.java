package app.di;

import com.musicplayer.app.data.remote.extractor.AppStateHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds an AppStateHolder; it needs nothing from the scope.
 */
public final class AppStateHolderProvider extends Lambda<AppStateHolder> implements Function2<Scope, DefinitionParameters, AppStateHolder> {
    public static final AppStateHolderProvider INSTANCE = new AppStateHolderProvider();

    public AppStateHolderProvider() {
        super(2);
    }

    @Override
    public final AppStateHolder invoke(Scope scope, DefinitionParameters parameters) {
        return new AppStateHolder();
    }
}
