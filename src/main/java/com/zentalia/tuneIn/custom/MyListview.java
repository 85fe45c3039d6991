/*
 * A ListView that asks to be as tall as all its rows together, instead of fitting a bounded
 * height.
 */
package com.zentalia.tuneIn.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListview extends ListView {
    public MyListview(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec){
        // 以最大高度测量，完整显示所有内容
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Under AT_MOST, ListView measures every row and sums their heights, and the shifted
        // MAX_VALUE keeps the size inside a MeasureSpec's 30-bit field.
        super.onMeasure(widthSpec, expandSpec);
    }

    public MyListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
