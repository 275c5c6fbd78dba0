package com.cydezo.gobumprpartner.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager whose pages are the fragments passed to addFragment, shown in the order they were added.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    // Fragments and their titles, kept in the same order
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // return how many Fragments we have
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // return the Title, depending on the position
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // return the Fragment
        return fragments.get(position);
    }

    /**
     * Both lists are appended together and written nowhere else, so index i of fragments always
     * pairs with index i of titles.
     */
    public void addFragment(Fragment fragment, String title){
        // add the passed Fragment and Title to the List
        // the order in which we are adding will reflect on the UI
        fragments.add(fragment);
        titles.add(title);
    }
}
