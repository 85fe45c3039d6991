/*
 * Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe), which no registry here serves.
 * The project holds its own swipe row (com.views.view.swipelayout.SwipeLayout); this class hands on
 * to it, so layouts naming the library class get the same sliding row.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeLayout extends com.views.view.swipelayout.SwipeLayout {

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
