/*
 * Stand-in for the renamed pull-to-refresh library (com.pulltorefresh.library): the pull-to-refresh
 * ListView. Own code written from the app's callers.
 */
package com.pulltorefresh.library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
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

    public void addHeaderView(View header) {
        getRefreshableView().addHeaderView(header);
    }

    public void setHeaderDividersEnabled(boolean enabled) {
        getRefreshableView().setHeaderDividersEnabled(enabled);
    }

    public int getHeaderViewsCount() {
        return getRefreshableView().getHeaderViewsCount();
    }

    /** The list's adapter: wrapped in a HeaderViewListAdapter once header views are added. */
    public ListAdapter getAdapter() {
        return getRefreshableView().getAdapter();
    }
}
