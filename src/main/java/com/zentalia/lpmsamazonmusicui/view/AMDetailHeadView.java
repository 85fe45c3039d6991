/*
 * A RelativeLayout that inflates the detail-head layout into itself from every constructor. It
 * therefore fills itself the same way whether it is built in code or inflated from XML with
 * attributes or a default style.
 */
package com.zentalia.lpmsamazonmusicui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.app.amazonui.AmazonConstants;

public class AMDetailHeadView extends RelativeLayout {

    public AMDetailHeadView(final Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflates with this view as the root, so the layout's views become children of this view.
     * Calling it again adds a second set of the same children.
     */
    public void init(final Context context) {
        RelativeLayout.inflate(context, AmazonConstants.LAYOUT_DETAIL_HEAD, this);
    }

    public AMDetailHeadView(final Context context, final AttributeSet set) {
        super(context, set);
        this.init(context);
    }

    public AMDetailHeadView(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.init(context);
    }
}
