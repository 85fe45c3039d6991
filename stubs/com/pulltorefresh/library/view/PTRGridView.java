/*
 * Stand-in for the renamed pull-to-refresh library (com.pulltorefresh.library): the pull-to-refresh
 * GridView. Own code written from the app's callers.
 */
package com.pulltorefresh.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PTRGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PTRGridView(Context context) {
        super(context);
    }

    public PTRGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = new GridView(context);
        // Two columns unless the screen sets its own count.
        gridView.setNumColumns(2);
        return gridView;
    }
}
