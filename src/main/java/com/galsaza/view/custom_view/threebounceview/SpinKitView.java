package com.galsaza.view.custom_view.threebounceview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.galsaza.view.custom_view.threebounceview.drawable.ThreeBounceDrawable;

/**
 * Busy indicator shown while a page loads: three dots pulsing in turn.
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        setIndeterminateDrawable(new ThreeBounceDrawable());
    }
}
