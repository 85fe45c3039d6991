/*
 * Stand-in for the renamed pull-to-refresh library (com.pulltorefresh.library): the pull-to-refresh
 * ListView. Own code written from the app's callers.
 */
package com.pulltorefresh.library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ListView;

public class PTRListView extends PullToRefreshAdapterViewBase<ListView> {

    public PTRListView(Context context) {
        super(context);
    }

    public PTRListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }

    public void setDivider(Drawable divider) {
        getRefreshableView().setDivider(divider);
    }
}
