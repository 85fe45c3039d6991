/*
 * Stand-in for the renamed pull-to-refresh library (com.pulltorefresh.library): the pull-to-refresh
 * ListView. Own code written from the app's callers. Its list starts with the refresh header's row, a
 * header view that can't be tapped: the pages take that row off a tapped position (position - 1, or
 * their own headers plus one), or ask the list for the item, which skips it.
 */
package com.pulltorefresh.library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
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
        listView.addHeaderView(new FrameLayout(context), null, false);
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
