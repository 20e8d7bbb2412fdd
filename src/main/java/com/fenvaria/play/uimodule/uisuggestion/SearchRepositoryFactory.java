package com.fenvaria.play.uimodule.uisuggestion;

import app.main.core.data.music.search.SearchEngine;

import j.s.b.a;
import j.s.c.k_2;

/**
 * Creates a new SearchEngine on each call. INSTANCE is the one shared factory.
 */
public final class SearchRepositoryFactory extends k_2 implements a {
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
