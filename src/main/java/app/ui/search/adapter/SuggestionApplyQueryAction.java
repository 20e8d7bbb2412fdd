/*
 * Click handler for a suggestion row's apply-query button: it sends the bound position and
 * suggestion to the adapter's clickListener, which is separate from the listener the row body
 * uses.
 */
package app.ui.search.adapter;

import app.player.core.data.suggestion.model.SearchSuggestion;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SuggestionApplyQueryAction extends Lambda implements Function1 {
    public final int position;
    public final SearchSuggestionAdapter.SuggestionViewHolder holder;
    public final SearchSuggestion item;

    public SuggestionApplyQueryAction(SearchSuggestionAdapter.SuggestionViewHolder holder, SearchSuggestion searchSuggestion, int pos) {
        super(1);
        this.holder = holder;
        this.item = searchSuggestion;
        this.position = pos;
    }

    @Override
    public Object invoke(Object view) {
        // Read when the click happens; null means no caller registered a listener, so the tap does
        // nothing.
        Function2 listener = this.holder.adapter.clickListener;
        if (listener != null) {
            listener.invoke(this.position, this.item);
        }
        return Unit.INSTANCE;
    }
}
