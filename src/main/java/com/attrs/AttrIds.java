package com.attrs;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class AttrIds {
    private AttrIds() {
    }

    public static final int[] circleProgressView = R.styleable.circleProgressView;
    public static final int[] maxHeightScrollViewAttrs = R.styleable.maxHeightScrollViewAttrs;
    public static final int[] myVoiceAnimView = R.styleable.myVoiceAnimView;
    public static final int[] progressBarAttrs = R.styleable.progressBarAttrs;
}
