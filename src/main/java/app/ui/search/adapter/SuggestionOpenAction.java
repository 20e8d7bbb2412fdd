/*
 * Click handler for the body of a suggestion row: it sends the position and suggestion captured at
 * bind time to the onItemClickListener the adapter inherits.
 */
package app.ui.search.adapter;

import app.player.core.data.suggestion.model.SearchSuggestion;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SuggestionOpenAction extends Lambda implements Function1 {
    public final int position;
    public final SearchSuggestionAdapter.SuggestionViewHolder holder;
    public final SearchSuggestion item;

    public SuggestionOpenAction(SearchSuggestionAdapter.SuggestionViewHolder holder, SearchSuggestion searchSuggestion, int pos) {
        super(1);
        this.holder = holder;
        item = searchSuggestion;
        this.position = pos;
    }

    @Override
    public Object invoke(Object view) {
        // Unlike the apply-query button, this uses the inherited item listener; a null listener
        // makes the tap a no-op.
        Function2 listener = this.holder.adapter.onItemClickListener;
        if (listener != null) {
            listener.invoke(this.position, this.item);
        }
        return Unit.INSTANCE;
    }
}
