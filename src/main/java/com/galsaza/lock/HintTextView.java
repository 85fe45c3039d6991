package com.galsaza.lock;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Hint line of the lock screen (such as "slide to unlock").
 */
public class HintTextView extends AppCompatTextView {

    public HintTextView(Context context) {
        super(context);
    }

    public HintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
