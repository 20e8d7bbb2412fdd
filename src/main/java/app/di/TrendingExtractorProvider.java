package app.di;

import com.musicplayer.app.data.remote.extractor.TrendingExtractor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a TrendingExtractor; it needs nothing from the scope.
 */
public final class TrendingExtractorProvider extends Lambda<TrendingExtractor> implements Function2<Scope, DefinitionParameters, TrendingExtractor> {
    public static final TrendingExtractorProvider INSTANCE = new TrendingExtractorProvider();

    public TrendingExtractorProvider() {
        // Arity 2 even though neither argument is used.
        super(2);
    }

    @Override
    public final TrendingExtractor invoke(Scope scope, DefinitionParameters parameters) {
        // Reads neither the scope nor the parameters; every call makes a new extractor.
        return new TrendingExtractor();
    }
}
