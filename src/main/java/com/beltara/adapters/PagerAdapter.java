/*
 * Gives ViewPager2 the fragments of a caller-supplied list, one page per entry. Each page is keyed
 * by its position until setFragment puts a new fragment there and gives it a new id. The pager
 * then replaces the old page instead of reusing it.
 */
package com.beltara.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class PagerAdapter extends FragmentStateAdapter {

    private Context context;
    private ArrayList<Fragment> listFragment;
    private HashMap<Integer, Long> replacedItemIds = new HashMap<>();
    /**
     * Replacement ids start at Integer.MAX_VALUE + 1 as a long, 2147483648 for the first one, so
     * they never equal a position id.
     */
    private long lastItemId = Integer.MAX_VALUE;

    public PagerAdapter(@NonNull FragmentActivity fragmentActivity, Context context, ArrayList<Fragment> listFragment) {
        super(fragmentActivity);
        this.context = context;
        this.listFragment = listFragment;
    }

    public void setListFragment(ArrayList<Fragment> listFragment) {
        this.listFragment = listFragment;
    }

    public void setFragment(int position, Fragment fragment) {
        listFragment.set(position, fragment);
        replacedItemIds.put(position, ++lastItemId);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return listFragment.get(position);
    }

    @Override
    public int getItemCount() {
        return listFragment.size();
    }

    /**
     * A page's id is its position until setFragment replaces it. The new id, above every
     * position, makes the pager drop the old fragment and show the new one.
     */
    @Override
    public long getItemId(int position) {
        Long itemId = replacedItemIds.get(position);
        return itemId != null ? itemId : position;
    }

    @Override
    public boolean containsItem(long itemId) {
        // An id is live if it is the latest id of a replaced position, or an in-range position
        // that was never replaced; after setFragment(1, f), id 1 is no longer live and its old
        // fragment is dropped.
        return replacedItemIds.containsValue(itemId)
                || (itemId >= 0 && itemId < getItemCount() && !replacedItemIds.containsKey((int) itemId));
    }
}
