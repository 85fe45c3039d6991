/*
 * Relative layout whose constructors all inflate the Tidal detail header layout into themselves,
 * so the header's children become direct content of this view.
 */
package com.zentalia.lpmstidalui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zentalia.lpmstidalui.R;

public class TidalDetailHeadView extends RelativeLayout {
    public TidalDetailHeadView(Context context) {
        super(context);
        init(context);
    }

    public TidalDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TidalDetailHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        inflate(context, R.layout.view_new_tidal_detail_header, this);
    }
}
