package com.fenvaria.play.uimodule.uisuggestion;

import app.main.core.data.music.suggestion.SuggestionSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates a new SuggestionSource on each call. INSTANCE is the one shared factory.
 */
public final class SuggestionRepositoryFactory extends Lambda implements Function0 {
    public static final SuggestionRepositoryFactory INSTANCE;

    @Override
    public Object invoke() {
        return new SuggestionSource();
    }

    public SuggestionRepositoryFactory() {
        super(0);
    }

    static {
        INSTANCE = new SuggestionRepositoryFactory();
    }
}
