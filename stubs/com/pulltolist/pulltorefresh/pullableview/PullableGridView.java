/*
 * Stand-in for the renamed pull-to-refresh layout (com.pulltolist.pulltorefresh): a GridView that
 * PullToRefreshLayout can pull. Own code written from the app's callers.
 */
package com.pulltolist.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullableGridView extends GridView implements Pullable {

    public PullableGridView(Context context) {
        super(context);
    }

    public PullableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        return PullableListView.atStart(this);
    }

    @Override
    public boolean canPullUp() {
        return PullableListView.atEnd(this);
    }
}
