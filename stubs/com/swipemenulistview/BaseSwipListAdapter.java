/*
 * Stand-in for the renamed swipe-menu list (com.swipemenulistview): the base of its adapters;
 * getSwipEnableByPosition(position) tells whether that row may be swiped open. Own code written from the app's callers.
 */
package com.swipemenulistview;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {

    public boolean getSwipEnableByPosition(int position) {
        return true;
    }
}
