package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Searching animation: rings that start at the centre and run outwards, fading as they go.
 */
public class RaceLamp extends View {

    private static final int RINGS = 3;
    private static final long PERIOD_MS = 2400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = 0xFF3F8EFC;
    private long start;

    public RaceLamp(Context context) {
        this(context, null);
    }

    public RaceLamp(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /** Width of each ring's line, in pixels. */
    public void setSingleWidth(int width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        if (start == 0) {
            start = now;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy) - paint.getStrokeWidth();
        for (int n = 0; n < RINGS; n++) {
            float phase = (((now - start) + n * PERIOD_MS / RINGS) % PERIOD_MS) / (float) PERIOD_MS;
            int alpha = (int) (255 * (1f - phase));
            paint.setColor((color & 0x00FFFFFF) | (alpha << 24));
            canvas.drawCircle(cx, cy, maxRadius * phase, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
