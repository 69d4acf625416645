package com.beltara.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * Pages come from a caller-owned list kept by reference. createFragment hands back the stored
 * Fragment instance, not a new one.
 */
public class PagerAdapter extends FragmentStateAdapter {

    private Context context;
    private ArrayList<Fragment> listFragment;

    public PagerAdapter(@NonNull FragmentActivity fragmentActivity, Context context, ArrayList<Fragment> listFragment) {
        super(fragmentActivity);
        this.context = context;
        this.listFragment = listFragment;
    }

    /**
     * Does not notify, so the caller must refresh the pager after swapping lists.
     */
    public void setListFragment(ArrayList<Fragment> listFragment) {
        this.listFragment = listFragment;
    }

    /**
     * Replaces one page and notifies only that position.
     */
    public void setFragment(int position, Fragment fragment) {
        listFragment.set(position, fragment);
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
     * Each page's id is its fragment's, so a page replaced by setFragment gets a new id and its
     * new fragment is shown.
     */
    @Override
    public long getItemId(int position) {
        return listFragment.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : listFragment) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
