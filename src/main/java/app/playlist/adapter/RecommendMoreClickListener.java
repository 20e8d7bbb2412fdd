/*
 * Handles a tap on a recommended row's more button. It removes the song from the adapter's list,
 * then passes the button view, the bind-time position and the song to the adapter's child click
 * listener, if one is set.
 */
package app.playlist.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.music.notification.model.Song;
import app.playlist.adapter.RecommendAdapter.RecommendViewHolder;
import app.ui.binding.RecommendItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecommendMoreClickListener extends Lambda implements Function1 {
    public final RecommendItemBinding binding;
    public final RecommendViewHolder holder;
    public final Song item;
    public final int position;

    /**
     * binding is kept so that the more button itself can be handed to the listener.
     */
    public RecommendMoreClickListener(RecommendItemBinding binding, RecommendViewHolder holder, Song song, int position) {
        super(1);
        this.binding = binding;
        this.holder = holder;
        this.item = song;
        this.position = position;
    }

    @Override
    public Object invoke(Object view) {
        invoke((View) view);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Removal runs first, so when the listener is called the song is already out of the list
        // and position is the index from the last bind, before the removal.
        RecommendAdapter.removeItem(this.holder.adapter, this.item);
        Function3 onItemChildClickListener = this.holder.adapter.onItemChildClickListener;
        if (onItemChildClickListener != null) {
            AppCompatImageView moreButton = this.binding.ivMore;
            Intrinsics.checkNotNullExpressionValue(moreButton, "ivMore");
            onItemChildClickListener.invoke(moreButton, Integer.valueOf(this.position), this.item);
        }
    }
}
