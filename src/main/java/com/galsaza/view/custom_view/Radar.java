package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Device search radar: rings with a sweeping beam, and one dot for each device found so far.
 */
public class Radar extends View {

    private static final long SWEEP_MS = 2000;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint beamPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int deviceCount;
    private long start;

    public Radar(Context context) {
        this(context, null);
    }

    public Radar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(density);
        ringPaint.setColor(0x80FFFFFF);
        beamPaint.setStrokeWidth(2 * density);
        beamPaint.setColor(0xFF3F8EFC);
        dotPaint.setColor(0xFF3FC66B);
    }

    /** Shows one dot for each device in the list. */
    public void setCountOfDevices(List<?> devices) {
        deviceCount = devices == null ? 0 : devices.size();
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
        float radius = Math.min(cx, cy) * 0.95f;
        for (int n = 1; n <= 3; n++) {
            canvas.drawCircle(cx, cy, radius * n / 3f, ringPaint);
        }
        double angle = 2 * Math.PI * ((now - start) % SWEEP_MS) / SWEEP_MS;
        canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(angle)),
                cy + (float) (radius * Math.sin(angle)), beamPaint);
        float dot = radius / 20f;
        for (int n = 0; n < deviceCount; n++) {
            // Spread the dots round the middle ring at fixed angles.
            double a = n * 2.4;
            float r = radius * (0.4f + 0.15f * (n % 4));
            canvas.drawCircle(cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)), dot, dotPaint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
