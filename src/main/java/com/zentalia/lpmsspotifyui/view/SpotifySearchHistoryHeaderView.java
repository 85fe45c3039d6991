/*
 * A RelativeLayout that inflates LayoutIds.SEARCH_HISTORY_HEADER into itself from every
 * constructor, so the content is the same whether the view is created in code or inflated from
 * XML.
 */
package com.zentalia.lpmsspotifyui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.teldalio.ui.LayoutIds;

public class SpotifySearchHistoryHeaderView extends RelativeLayout {

    public SpotifySearchHistoryHeaderView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflates with this as parent and attaches the result, so calling it again adds a second set
     * of children.
     */
    public void init(Context context) {
        inflate(context, LayoutIds.SEARCH_HISTORY_HEADER, this);
    }

    public SpotifySearchHistoryHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpotifySearchHistoryHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
