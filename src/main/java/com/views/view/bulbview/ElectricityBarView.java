package com.views.view.bulbview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Battery-style bar: an outline with a filled part for the level (full unless set otherwise).
 */
public class ElectricityBarView extends View {

    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int level = 100;

    public ElectricityBarView(Context context) {
        this(context, null);
    }

    public ElectricityBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(context.getResources().getDisplayMetrics().density * 1.5f);
        outline.setColor(0xFF888888);
        fill.setColor(0xFF3FC66B);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = outline.getStrokeWidth();
        rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawRect(rect, outline);
        rect.inset(stroke * 1.5f, stroke * 1.5f);
        rect.right = rect.left + rect.width() * level / 100f;
        canvas.drawRect(rect, fill);
    }
}
