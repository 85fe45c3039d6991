package com.galsaza.view.pagesmsccontent.search.adapter;

import com.google.android.material.tabs.TabLayout;

/**
 * Gives empty bodies for two of the listener methods, so a subclass overrides only the one it
 * needs.
 */
public abstract class TabListenerAdapter implements TabLayout.d_2 {
    public TabListenerAdapter() {
    }

    @Override
    public void a(TabLayout.Tab tab) {
    }

    @Override
    public void c(TabLayout.Tab tab) {
    }
}
