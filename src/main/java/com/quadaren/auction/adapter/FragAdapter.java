/*
 * Feeds a pager from a fixed list of fragment instances supplied by the caller, with a parallel
 * array of titles. The list size sets the page count, and one position indexes both, so titles
 * must have at least as many entries as fragments.
 */
package com.quadaren.auction.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over the given fragment instances, titled by the matching entry of titles.
 */
public class FragAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public FragAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than creating one, so the same fragment object is
        // reused for its position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
