/*
 * Stand-in for the BubbleView library (com.cpiz.android.bubbleview): a text in a rounded bubble.
 * Own code written from the app's callers.
 */
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BubbleTextView extends AppCompatTextView {

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(0xE0333333);
            bubble.setCornerRadius(8 * density);
            setBackground(bubble);
            setTextColor(0xFFFFFFFF);
        }
        int pad = Math.round(8 * density);
        setPadding(pad, pad, pad, pad);
    }
}
