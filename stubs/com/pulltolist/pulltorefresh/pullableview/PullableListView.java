/*
 * Stand-in for the renamed pull-to-refresh layout (com.pulltolist.pulltorefresh): a ListView that
 * PullToRefreshLayout can pull. Own code written from the app's callers.
 */
package com.pulltolist.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean pullDownEnabled = true;

    /** A page without pull-to-refresh turns pulling down off; pulling up still loads more. */
    public void setCanPullDown(boolean enabled) {
        pullDownEnabled = enabled;
    }

    @Override
    public boolean canPullDown() {
        return pullDownEnabled && atStart(this);
    }

    @Override
    public boolean canPullUp() {
        return atEnd(this);
    }

    static boolean atStart(AbsListView view) {
        if (view.getCount() == 0 || view.getChildCount() == 0) {
            return true;
        }
        return view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
    }

    static boolean atEnd(AbsListView view) {
        int count = view.getCount();
        if (count == 0 || view.getChildCount() == 0) {
            return true;
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        return view.getLastVisiblePosition() == count - 1
                && last.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }
}
