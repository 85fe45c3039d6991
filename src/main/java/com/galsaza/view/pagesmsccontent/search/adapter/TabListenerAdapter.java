/*
 * Lets a subclass react only to tab selection: the unselected and reselected callbacks are empty
 * here.
 */
package com.galsaza.view.pagesmsccontent.search.adapter;

import com.google.android.material.tabs.TabLayout;

public abstract class TabListenerAdapter implements TabLayout.OnTabSelectedListener {
    public TabListenerAdapter() {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
