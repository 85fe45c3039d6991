/*
 * Stand-in for the renamed pull-to-refresh library (com.pulltorefresh.library): the pull-to-refresh
 * ScrollView. Children declared in the layout go into the inner ScrollView. Own code written from the
 * app's callers.
 */
package com.pulltorefresh.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PTRScrollView extends PullToRefreshBase<ScrollView> {

    public PTRScrollView(Context context) {
        super(context);
    }

    public PTRScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ScrollView scrollView = getRefreshableView();
        // The base's own three children are added before the first layout child; children coming
        // from the layout belong in the scroll view.
        if (scrollView != null && getChildCount() >= 3) {
            scrollView.addView(child, new ViewGroup.LayoutParams(params.width, params.height));
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        return child == null
                || scrollView.getScrollY() + scrollView.getHeight() >= child.getHeight();
    }
}
