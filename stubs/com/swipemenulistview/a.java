/*
 * Stand-in for the renamed swipe-menu list (com.swipemenulistview): the base of its adapters;
 * a(position) tells whether that row may be swiped open. Own code written from the app's callers.
 */
package com.swipemenulistview;

import android.widget.BaseAdapter;

public abstract class a extends BaseAdapter {

    public boolean a(int position) {
        return true;
    }
}
