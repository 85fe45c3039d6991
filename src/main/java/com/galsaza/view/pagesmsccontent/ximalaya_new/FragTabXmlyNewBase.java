package com.galsaza.view.pagesmsccontent.ximalaya_new;

import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;

/**
 * Base of the ximalaya_new pages: the list, pull-to-refresh and loading helpers come from
 * FragTabBackBase (initViews(View), finishLoadMore, hideLoading).
 */
public class FragTabXmlyNewBase extends FragTabBackBase {

    /** Loads the page's data; pages that have some to load override it. */
    public void setupData() {
    }

    /** Lets the page's list load the next page when pulled up, where its list view allows it. */
    protected void setLoadMoreEnabled(boolean enabled) {
        if (listView instanceof PullableListViewWithControl) {
            ((PullableListViewWithControl) listView).setCanPullUp(enabled);
        }
    }
}
