/*
 * Footer view for the search-history list that inflates the layout
 * ItemViewType.search_history_foot into itself. Each of the three constructors calls init right
 * after super, so a view built in code and one built from XML get the same children.
 */
package com.zentalia.lpmssoundcloudui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.music.soundcloudui.ItemViewType;

public class SoundCloudSearchHistoryFootView extends RelativeLayout {
    public SoundCloudSearchHistoryFootView(Context context) {
        super(context);
        init(context);
    }

    /**
     * inflate attaches the result to this view as its root, so each call appends another copy of
     * the footer layout as children.
     */
    public void init(Context context) {
        inflate(context, ItemViewType.search_history_foot, this);
    }

    public SoundCloudSearchHistoryFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SoundCloudSearchHistoryFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
