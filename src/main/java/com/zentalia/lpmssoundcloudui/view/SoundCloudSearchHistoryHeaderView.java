/*
 * Header view for the search-history list that inflates the layout
 * ItemViewType.search_history_header into itself. Each of the three constructors calls init right
 * after super, so a view built in code and one built from XML get the same children.
 */
package com.zentalia.lpmssoundcloudui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.music.soundcloudui.ItemViewType;

public class SoundCloudSearchHistoryHeaderView extends RelativeLayout {
    public SoundCloudSearchHistoryHeaderView(Context context) {
        super(context);
        init(context);
    }

    /**
     * inflate attaches the result to this view as its root, so each call appends another copy of
     * the header layout as children.
     */
    public void init(Context context) {
        inflate(context, ItemViewType.search_history_header, this);
    }

    public SoundCloudSearchHistoryHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SoundCloudSearchHistoryHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
