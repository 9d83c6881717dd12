/*
 * Feeds ViewPager2 with ready-made fragments: the page count is the list size, and page n is the
 * list's n-th fragment.
 */
package com.meldatra.tmyl.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * One gift page per tab, in the order of the list.
 */
public class GiftPagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public GiftPagerAdapter(FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        // The list is kept by reference, not copied, so it must hold a fragment for every position
        // asked for.
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
