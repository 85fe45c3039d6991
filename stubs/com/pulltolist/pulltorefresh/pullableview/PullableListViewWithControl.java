/*
 * Stand-in for the renamed pull-to-refresh layout (com.pulltolist.pulltorefresh): a pullable
 * ListView whose screen switches each pull direction on or off. Own code written from the app's
 * callers.
 */
package com.pulltolist.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;

public class PullableListViewWithControl extends PullableListView {

    private boolean canPullDown = true;
    private boolean canPullUp = true;

    public PullableListViewWithControl(Context context) {
        super(context);
    }

    public PullableListViewWithControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    public void setCanPullUp(boolean canPullUp) {
        this.canPullUp = canPullUp;
    }

    @Override
    public boolean canPullDown() {
        return canPullDown && super.canPullDown();
    }

    @Override
    public boolean canPullUp() {
        return canPullUp && super.canPullUp();
    }
}
