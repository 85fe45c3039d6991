/*
 * Stand-in for the BubbleView library (com.cpiz.android.bubbleview), which no registry here serves:
 * where a bubble stands beside its anchor, across and up-down. 0 centres it on the anchor, 1 puts
 * it before (left of / above) the anchor, 2 after (right of / below). setVerticalRelate() sets the
 * up-down place.
 * Own code written from the app's callers.
 */
package com.cpiz.android.bubbleview;

public class RelativePos {

    public static final int CENTER = 0;
    public static final int BEFORE = 1;
    public static final int AFTER = 2;

    private int horizontal;
    private int vertical;

    public RelativePos(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public int getHorizontal() {
        return horizontal;
    }

    public int getVertical() {
        return vertical;
    }

    public RelativePos setVerticalRelate(int vertical) {
        this.vertical = vertical;
        return this;
    }
}
