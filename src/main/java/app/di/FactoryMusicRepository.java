package app.di;

import com.musicplayer.app.data.remote.extractor.TrendingExtractor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a TrendingExtractor; it needs nothing from the scope.
 */
public final class FactoryMusicRepository extends Lambda<TrendingExtractor> implements Function2<Scope, DefinitionParameters, TrendingExtractor> {
    public static final FactoryMusicRepository INSTANCE = new FactoryMusicRepository();

    public FactoryMusicRepository() {
        super(2);
    }

    @Override
    public final TrendingExtractor invoke(Scope scope, DefinitionParameters parameters) {
        return new TrendingExtractor();
    }
}
