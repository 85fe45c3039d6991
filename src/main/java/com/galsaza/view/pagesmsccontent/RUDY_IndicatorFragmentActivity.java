package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galsaza.databinding.TitledFragmentTabActivityBinding;
import com.galsaza.databinding.TitledFragmentTabActivityMuzo2Binding;
import com.zentalia.baseui.RootFragment;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity with a swipeable pager of tab fragments and a title indicator. Subclasses fill the
 * tab list in initTabs and return the index of the tab shown first.
 */
public abstract class RUDY_IndicatorFragmentActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
    // Cleared while a page hides the tab bar; read when the indicator is refreshed.
    public static boolean indicatorVisible = true;

    protected int currentTab;
    protected RUDY_ViewPagerCompat pager;
    protected RUDY_TitleIndicator indicator;
    protected final List<TabInfo> tabs = new ArrayList<>();
    protected TabPagerAdapter adapter;

    /**
     * Adds the tabs to the list and returns the index of the tab selected first.
     */
    protected abstract int initTabs(List<TabInfo> tabs);

    /**
     * Called when the shown tab changes, so subclasses can refresh for the current device.
     */
    protected void checkDeviceState() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FeatureFlags.isFragmentNavigationDisabled) {
            TitledFragmentTabActivityMuzo2Binding binding = TitledFragmentTabActivityMuzo2Binding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            pager = binding.pager;
            indicator = binding.pagerindicator;
        } else {
            TitledFragmentTabActivityBinding binding = TitledFragmentTabActivityBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            pager = binding.pager;
            indicator = binding.pagerindicator;
        }
        tabs.clear();
        currentTab = initTabs(tabs);
        adapter = new TabPagerAdapter(getSupportFragmentManager(), tabs);
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(Math.max(1, tabs.size()));
        pager.addOnPageChangeListener(this);
        indicator.init(currentTab, tabs, pager);
        pager.setCurrentItem(currentTab, false);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        currentTab = index;
        pager.setCurrentItem(index, false);
        indicator.onSelected(index);
    }

    public TabInfo getTab(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        indicator.onSelected(position);
        checkDeviceState();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * One tab: its id, title (and the string key it came from), icon and fragment class. The
     * fragment is made on first use and kept.
     */
    public static class TabInfo {
        private final int id;
        private String name;
        private String titleKey;
        private int icon;
        private boolean styled;
        private final Class<?> fragmentClass;
        public Fragment fragment;

        public TabInfo(int id, String name, Class<?> clazz) {
            this(id, name, 0, false, clazz);
        }

        public TabInfo(int id, String name, int icon, Class<?> clazz) {
            this(id, name, icon, false, clazz);
        }

        public TabInfo(int id, String name, int icon, boolean styled, Class<?> clazz) {
            this.id = id;
            this.name = name;
            this.icon = icon;
            this.styled = styled;
            this.fragmentClass = clazz;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitleKey() {
            return titleKey;
        }

        public void setTitleKey(String titleKey) {
            this.titleKey = titleKey;
        }

        public int getIcon() {
            return icon;
        }

        public boolean isStyled() {
            return styled;
        }

        public Fragment createFragment() {
            if (fragment == null) {
                try {
                    fragment = (Fragment) fragmentClass.newInstance();
                    // The Browse page opens its pages on the stack of the RootFragment that holds it
                    // (FragmentUtils, MusicSourceManager's primary fragment).
                    if (fragment instanceof FragMenuContentLT) {
                        RootFragment root = new RootFragment();
                        root.setChildFragment(fragment);
                        fragment = root;
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("cannot create tab " + fragmentClass, e);
                }
            }
            return fragment;
        }
    }

    protected static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<TabInfo> tabs;

        TabPagerAdapter(FragmentManager fm, List<TabInfo> tabs) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.tabs = tabs;
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).createFragment();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getName();
        }
    }
}
