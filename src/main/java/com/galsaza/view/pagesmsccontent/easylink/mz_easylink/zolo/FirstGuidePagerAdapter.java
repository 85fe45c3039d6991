/*
 * Serves a fixed list of fragments to a ViewPager by position; the page count is the list size, or
 * zero when the list is null.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.zolo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FirstGuidePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FirstGuidePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments == null ? 0 : this.fragments.size();
    }

}
