/*
 * A MyRecycleView whose child views cannot switch off its touch interception, so its own
 * direction-based checks always decide.
 */
package com.zentalia.tuneIn.custom;

import android.content.Context;
import android.util.AttributeSet;

public class FeedRootRecyclerView extends MyRecycleView {
    public FeedRootRecyclerView(Context context) {
        this(context, null);
    }

    public FeedRootRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedRootRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * super is not called, so the request is not passed on to ancestor views either.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        //忽略子视图的禁止拦截请求，保持自身的拦截判断
    }
}
