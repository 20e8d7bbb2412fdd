package com.fenvaria.play.uimodule.uisuggestion;

import app.main.core.data.music.suggestion.SuggestionSource;

import j.s.b.a;
import j.s.c.k_2;

/**
 * Creates a new SuggestionSource on each call. INSTANCE is the one shared factory.
 */
public final class SuggestionRepositoryFactory extends k_2 implements a {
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
