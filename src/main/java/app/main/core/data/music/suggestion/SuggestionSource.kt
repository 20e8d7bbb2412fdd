package app.main.core.data.music.suggestion

import app.di.core.prefs.SharedStore
import app.main.core.data.music.search.SearchEngine
import app.player.core.data.suggestion.model.SearchSuggestion
import java.net.URLEncoder

/**
 * Suggestions for a query being typed: the searches made before that contain it (newest first),
 * then the online catalog's. Calls block: run them off the main thread.
 */
class SuggestionSource {

    fun suggestions(query: String): List<SearchSuggestion> {
        // Case-insensitive match on the trimmed query; a blank query keeps every saved search.
        val history = history().filter { it.contains(query.trim(), true) }
        val result = history.map { SearchSuggestion(it, SearchSuggestion.SuggestionType.HISTORY) }.toMutableList()
        if (query.isNotBlank()) {
            // Offline or failing, the history alone is offered.
            val online = runCatching {
                SearchEngine.getJson("/api/suggest?q=" + URLEncoder.encode(query, "UTF-8")).getJSONArray("suggestions")
            }.getOrNull()
            // online is null when the call failed, so the loop does not run.
            for (i in 0 until (online?.length() ?: 0)) {
                val text = online!!.getString(i)
                // Skips online texts already offered from history, ignoring case.
                if (history.none { it.equals(text, true) }) {
                    result.add(SearchSuggestion(text, SearchSuggestion.SuggestionType.ONLINE))
                }
            }
        }
        return result
    }

    /** Keeps query as the newest search, at most MAX_HISTORY of them. */
    fun addHistory(query: String) {
        // Dropping a case-insensitive repeat first moves it to the front instead of listing it
        // twice.
        val history = history().filterNot { it.equals(query, true) }
        // take keeps the newest 10; the oldest falls off.
        SharedStore.instance.put(KEY_SEARCH_HISTORY, (listOf(query) + history).take(MAX_HISTORY).toTypedArray())
    }

    private fun history(): List<String> =
        SharedStore.instance.get(KEY_SEARCH_HISTORY, Array<String>::class.java, null)?.toList() ?: emptyList()

    companion object {
        const val KEY_SEARCH_HISTORY = "KEY_SEARCH_HISTORY"
        const val MAX_HISTORY = 10
    }
}
