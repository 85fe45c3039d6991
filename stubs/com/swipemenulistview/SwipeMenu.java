/*
 * Stand-in for the renamed swipe-menu list (com.swipemenulistview): the buttons of one row's swipe
 * menu; addMenuItem() adds one. Own code written from the app's callers.
 */
package com.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
