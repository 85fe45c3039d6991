package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of tab titles above a pager; the layout places the titles inside it.
 */
public class RUDY_TitleIndicator extends LinearLayout {

    public RUDY_TitleIndicator(Context context) {
        super(context);
    }

    public RUDY_TitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
