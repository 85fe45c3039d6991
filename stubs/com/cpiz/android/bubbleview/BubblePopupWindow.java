/*
 * Stand-in for the BubbleView library (com.cpiz.android.bubbleview): a popup window holding a
 * bubble, shown beside an anchor view. setCancelOnLater() sets after how many milliseconds it
 * closes by itself; showArrowTo() shows it at the place given (see RelativePos) with the two
 * margins. Own code written from the app's
 * callers.
 */
package com.cpiz.android.bubbleview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {

    private final View bubbleView;
    private long dismissDelay;
    private final Runnable dismissRunnable = this::dismiss;

    public BubblePopupWindow(View contentView, View bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bubbleView = bubbleView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(false);
    }

    /** Closes the bubble this many milliseconds after it shows; 0 keeps it. */
    public void setCancelOnLater(long delayMs) {
        dismissDelay = delayMs;
    }

    public void showArrowTo(View anchor, RelativePos pos, int marginH, int marginV) {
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
            case RelativePos.BEFORE:
                return anchorStart - size - margin;
            case RelativePos.AFTER:
                return anchorStart + anchorSize + margin;
            default:
                return anchorStart + (anchorSize - size) / 2 + margin;
        }
    }

    public View getBubbleView() {
        return bubbleView;
    }
}
