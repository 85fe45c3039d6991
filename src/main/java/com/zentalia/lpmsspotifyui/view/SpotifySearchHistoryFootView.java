/*
 * A RelativeLayout that inflates LayoutIds.SEARCH_HISTORY_FOOT into itself from every constructor,
 * so the same content appears whether the view is built in code or from XML.
 */
package com.zentalia.lpmsspotifyui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.teldalio.ui.LayoutIds;

public class SpotifySearchHistoryFootView extends RelativeLayout {

    public SpotifySearchHistoryFootView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Attaches the inflated layout to this view, so each further call adds another copy of its
     * children.
     */
    public void init(Context context) {
        inflate(context, LayoutIds.SEARCH_HISTORY_FOOT, this);
    }

    public SpotifySearchHistoryFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpotifySearchHistoryFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
