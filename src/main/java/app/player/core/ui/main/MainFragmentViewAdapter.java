/*
 * Feeds a ViewPager2 from fragment instances kept in fragments: setItems swaps the whole list and
 * refreshes, createFragment hands back the stored instance at a position, and getItemCount is the
 * list size.
 */
package app.player.core.ui.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager2, one fragment each, in list order.
 */
public final class MainFragmentViewAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public MainFragmentViewAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * Replaces rather than merges: the list is cleared first, and notifyDataSetChanged makes the
     * pager query every page again.
     */
    public final void setItems(List<? extends Fragment> items) {
        fragments.clear();
        fragments.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance itself, not a new fragment; a position outside the list
        // throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
