package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour ring for picking a light's colour: a 270-degree arc in rainbow colours with a thumb.
 * Dragging the thumb along the arc gives a progress from 0 to 100 and tells the listener.
 */
public class ColorArcSeekBar extends View {

    public interface OnSeekArcChangeListener {
        void onProgressChanged(ColorArcSeekBar seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(ColorArcSeekBar seekArc);

        void onStopTrackingTouch(ColorArcSeekBar seekArc);
    }

    private static final int MAX = 100;
    /** The arc runs clockwise from 135 degrees (lower left) for 270 degrees. */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private OnSeekArcChangeListener listener;
    private int progress;

    public ColorArcSeekBar(Context context) {
        this(context, null);
    }

    public ColorArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(12 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        bounds.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        arcPaint.setShader(new SweepGradient(cx, cy, new int[]{Color.RED, Color.YELLOW, Color.GREEN,
                Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null));
        canvas.drawArc(bounds, START_ANGLE, SWEEP, false, arcPaint);
        double angle = Math.toRadians(START_ANGLE + SWEEP * progress / MAX);
        canvas.drawCircle(cx + (float) (size / 2 * Math.cos(angle)), cy + (float) (size / 2 * Math.sin(angle)),
                stroke * 0.8f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                updateFromTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void updateFromTouch(MotionEvent event) {
        double degrees = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        double along = (degrees - START_ANGLE + 720) % 360;
        if (along > SWEEP) {
            // In the gap below the ring: the nearer end.
            along = along - SWEEP < (360 - SWEEP) / 2 ? SWEEP : 0;
        }
        int value = (int) Math.round(along / SWEEP * MAX);
        if (value != progress) {
            progress = value;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, progress, true);
            }
        }
    }
}
