package com.fenvaria.play.uimodule.uisuggestion;

import app.main.core.data.music.search.SearchEngine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates a new SearchEngine on each call. INSTANCE is the one shared factory.
 */
public final class SearchRepositoryFactory extends Lambda implements Function0 {
    public static final SearchRepositoryFactory INSTANCE;

    @Override
    public Object invoke() {
        return new SearchEngine();
    }

    public SearchRepositoryFactory() {
        super(0);
    }

    static {
        INSTANCE = new SearchRepositoryFactory();
    }
}
