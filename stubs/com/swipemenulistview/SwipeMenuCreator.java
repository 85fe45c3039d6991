/*
 * Stand-in for the renamed swipe-menu list (com.swipemenulistview): fills the swipe menu of each
 * row. Own code written from the app's callers.
 */
package com.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
