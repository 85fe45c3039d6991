package com.views.view.swipelayout;

/**
 * {@link SimpleSwipeListener} under the short names its users override: d() when the row has
 * closed, f() when it has opened.
 */
public class b_2 extends SimpleSwipeListener {

    public void d(SwipeLayout layout) {
    }

    public void f(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
        d(layout);
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        f(layout);
    }
}
