/*
 * Gives every ViewPager page-change callback an empty body, so subclasses override only the page
 * events they need.
 */
package com.galsaza.adapter;

import androidx.viewpager.widget.ViewPager;

public abstract class SimplePageChangeListener implements ViewPager.OnPageChangeListener {
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
    public void onPageSelected(int position) { }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
