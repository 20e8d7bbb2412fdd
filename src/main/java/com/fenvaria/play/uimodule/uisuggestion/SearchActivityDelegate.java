package com.fenvaria.play.uimodule.uisuggestion;

/**
 * Hands the search screen to the song options listener of its results.
 */
public final class SearchActivityDelegate {
    /**
     * Set once at construction.
     */
    public final SearchActivity activity;

    public SearchActivityDelegate(SearchActivity activity) {
        this.activity = activity;
    }
}
