/*
 * Initializer for SearchViewModel's suggestionSource lazy. Each invoke returns a new
 * SuggestionSource, and the one shared INSTANCE is created when the class loads.
 */
package com.fenvaria.play.uimodule.uisuggestion;

import app.main.core.data.music.suggestion.SuggestionSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SuggestionSourceFactory extends Lambda implements Function0 {
    public static final SuggestionSourceFactory INSTANCE;

    @Override
    public Object invoke() {
        return new SuggestionSource();
    }

    public SuggestionSourceFactory() {
        super(0);
    }

    static {
        INSTANCE = new SuggestionSourceFactory();
    }
}
