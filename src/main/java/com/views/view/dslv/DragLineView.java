package com.views.view.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the line that joins a dragged device to the device it would be grouped with, between two
 * heights; nothing while both are 0 or after clearPoints().
 */
public class DragLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float startY;
    private float endY;

    public DragLineView(Context context) {
        this(context, null);
    }

    public DragLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFF3F8EFC);
    }

    public void setPointYs(float startY, float endY) {
        this.startY = startY;
        this.endY = endY;
        invalidate();
    }

    public void clearPoints() {
        setPointYs(0f, 0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startY == 0f && endY == 0f) {
            return;
        }
        float x = getWidth() / 2f;
        canvas.drawLine(x, startY, x, endY, paint);
        canvas.drawCircle(x, startY, paint.getStrokeWidth() * 2, paint);
        canvas.drawCircle(x, endY, paint.getStrokeWidth() * 2, paint);
    }
}
