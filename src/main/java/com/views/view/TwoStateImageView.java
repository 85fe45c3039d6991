package com.views.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view with two looks, enabled and disabled: the disabled one is drawn half transparent.
 */
public class TwoStateImageView extends AppCompatImageView {

    private static final int DISABLED_ALPHA = 0x80;
    private static final int ENABLED_ALPHA = 0xFF;

    public TwoStateImageView(Context context) {
        this(context, null);
    }

    public TwoStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setImageAlpha(enabled ? ENABLED_ALPHA : DISABLED_ALPHA);
    }
}
