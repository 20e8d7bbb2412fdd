package app.player.core.data.suggestion.model;

/**
 * A line of the search suggestions: from the online catalog or from the search history.
 */
public final class SearchSuggestion {

    public enum SuggestionType {
        ONLINE,
        HISTORY
    }

    /**
     * Both fields are final: a suggestion never changes after it is made.
     */
    public final String text;
    public final SuggestionType type;

    public SearchSuggestion(String text, SuggestionType type) {
        this.text = text;
        this.type = type;
    }
}
