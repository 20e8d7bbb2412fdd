/*
 * Initializer for SearchViewModel's searchEngine lazy. Each invoke builds a new SearchEngine, and
 * the one shared INSTANCE is created when the class loads.
 */
package com.fenvaria.play.uimodule.uisuggestion;

import app.main.core.data.music.search.SearchEngine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchEngineFactory extends Lambda implements Function0 {
    public static final SearchEngineFactory INSTANCE;

    @Override
    public Object invoke() {
        return new SearchEngine();
    }

    public SearchEngineFactory() {
        super(0);
    }

    static {
        INSTANCE = new SearchEngineFactory();
    }
}
