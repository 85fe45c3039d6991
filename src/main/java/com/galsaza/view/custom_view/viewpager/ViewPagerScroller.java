/*
 * Takes the place of a ViewPager's internal scroller by reflection, so that every page scroll
 * lasts 400 ms whatever duration the pager asks for.
 */
package com.galsaza.view.custom_view.viewpager;

import android.content.Context;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {

    private int duration = 400; // scroller duration

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void attachTo(ViewPager viewPager) {
        try {
            // If the field cannot be found or set, the exception is printed and the pager keeps
            // its own scroller.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration the caller passes is ignored in favour of the fixed field value.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
