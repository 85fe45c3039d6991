/*
 * Stand-in for the renamed pull-to-refresh layout (com.pulltolist.pulltorefresh): what a view inside
 * PullToRefreshLayout tells it. Own code written from the app's callers.
 */
package com.pulltolist.pulltorefresh.pullableview;

public interface Pullable {
    /** True when the view shows its first row at the top. */
    boolean canPullDown();

    /** True when the view shows its last row at the bottom. */
    boolean canPullUp();
}
