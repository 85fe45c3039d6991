/*
 * Stand-in for the BubbleView library (com.cpiz.android.bubbleview): a popup window holding a
 * bubble, shown beside an anchor view. h() sets after how many milliseconds it closes by itself;
 * k() shows it at the place given (see g) with the two margins. Own code written from the app's
 * callers.
 */
package com.cpiz.android.bubbleview;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class d_2 extends PopupWindow {

    private final View bubbleView;
    private long dismissDelay;
    private final Runnable dismissRunnable = this::dismiss;

    public d_2(View contentView, View bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bubbleView = bubbleView;
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(false);
    }

    /** Closes the bubble this many milliseconds after it shows; 0 keeps it. */
    public void h(long delayMs) {
        dismissDelay = delayMs;
    }

    public void k(View anchor, g pos, int marginH, int marginV) {
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        int x = place(pos.getHorizontal(), loc[0], anchor.getWidth(), w, marginH);
        int y = place(pos.getVertical(), loc[1], anchor.getHeight(), h, marginV);
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        content.removeCallbacks(dismissRunnable);
        if (dismissDelay > 0) {
            content.postDelayed(dismissRunnable, dismissDelay);
        }
    }

    private static int place(int relation, int anchorStart, int anchorSize, int size, int margin) {
        switch (relation) {
            case g.BEFORE:
                return anchorStart - size - margin;
            case g.AFTER:
                return anchorStart + anchorSize + margin;
            default:
                return anchorStart + (anchorSize - size) / 2 + margin;
        }
    }

    public View getBubbleView() {
        return bubbleView;
    }
}
