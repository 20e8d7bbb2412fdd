/*
 * RecyclerView adapter base in which a null entry in items stands for a loading row.
 * getItemViewType maps null to viewTypeLoading and anything else to viewTypeItem. replaceItems
 * carries an existing loading row over to the end of the new data. onBindViewHolder skips loading
 * holders and null entries. Subclasses supply the holders, and createLoadingViewHolder builds the
 * loading row.
 */
package app.ui.loadmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaria.play.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoadMoreAdapter<D, H extends BaseViewHolder<D>> extends RecyclerView.Adapter {
    public final int viewTypeEmpty = -97;
    public final int viewTypeLoading = -101;
    public final int viewTypeItem = -100;
    public final int viewTypeFooter = -99;
    /**
     * Holds D values plus null as the loading marker; contains and remove match null by value, and
     * remove drops only the first null.
     */
    public ArrayList<D> items = new ArrayList();
    public Function2<? super Integer, ? super D, Unit> onItemClickListener;
    public Function2<? super Integer, ? super D, Unit> onItemLongClickListener;
    public Function3<? super View, ? super Integer, ? super D, Unit> onItemChildClickListener;

    /**
     * Static default-argument form: bit 2 of mask clears num, which is then unused, and the row
     * always inflates item_loading.
     */
    public static BaseViewHolder createLoadingViewHolder(LoadMoreAdapter adapter, ViewGroup parent, Integer num, int mask, Object marker) {
        if ((mask & 2) != 0) {
            num = null;
        }
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "LayoutInflater.from(cont…      false\n            )");
        return new LoadingViewHolder(itemView);
    }

    public final void clearItems() {
        this.items.clear();
        // Also drops any loading row, and reports a full data change.
        notifyDataSetChanged();
    }

    /**
     * After the first null is removed, getItemCount equals the old last index, which is the right
     * position when the loading row was last. With five items plus a loading row, the size drops
     * from 6 to 5 and position 5 is reported removed.
     */
    public void removeLoadingItem() {
        if (!this.items.contains(null)) {
            return;
        }
        this.items.remove(null);
        notifyItemRemoved(getItemCount());
    }

    /**
     * For example, items [a, b, null] with newData [x, y, z] become [x, y, z, null]; without a
     * prior null the result is just newData.
     */
    public void replaceItems(List<? extends D> newData) {
        Intrinsics.checkNotNullParameter(newData, "newData");
        boolean containsLoading = this.items.contains(null);
        this.items.clear();
        this.items.addAll(newData);
        if (containsLoading) {
            this.items.add(null);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position outside items makes get throw IndexOutOfBoundsException.
        return this.items.get(position) == null ? this.viewTypeLoading : this.viewTypeItem;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder must be a BaseViewHolder, or this cast throws.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Object item;
        // Loading rows have nothing to bind, and a null or out-of-range lookup from this.items is skipped
        // instead of bound.
        if ((baseViewHolder instanceof LoadingViewHolder) || (item = CollectionsKt.getOrNull(this.items, position)) == null) {
            return;
        }
        baseViewHolder.bind(position, item);
    }
}
