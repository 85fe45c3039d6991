/*
 * A RecyclerView that measures its height as if it were unbounded, so it takes the full height of
 * its content.
 */
package com.zentalia.tuneIn.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MaxRecyclerView extends RecyclerView {

    public MaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec){
        // 以最大高度测量，完整显示所有内容
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits the 30 bits a MeasureSpec keeps
        // beside its 2 mode bits.
        super.onMeasure(widthSpec, expandSpec);
    }
    public MaxRecyclerView(Context context) {
        super(context);
    }
}
