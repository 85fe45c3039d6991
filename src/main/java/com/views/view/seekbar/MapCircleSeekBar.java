package com.views.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round seek bar: a ring whose arc, clockwise from the top, shows a progress of 0 to 100, with
 * a thumb at the arc's end. Touching or dragging on the ring sets the progress to the angle of the
 * finger. A clock drawable fills the inside (turned with the progress when rotating is on); a line
 * from the centre to the thumb shows unless turned off.
 */
public class MapCircleSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onStartTrackingTouch(MapCircleSeekBar seekBar);

        void onProgressChanged(MapCircleSeekBar seekBar, int progress);

        void onStopTrackingTouch(MapCircleSeekBar seekBar, int progress);
    }

    private static final int MAX = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private OnSeekBarChangeListener listener;
    private Drawable clockDrawable;
    private boolean lineVisible = true;
    private boolean bgRotate = true;
    private int progress;

    public MapCircleSeekBar(Context context) {
        this(context, null);
    }

    public MapCircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setColor(Color.GRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(6 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.WHITE);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStrokeWidth(2 * density);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the progress (0 to 100, clamped) without telling the listener. */
    public void setProgressMapped(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setClockDrawable(Drawable drawable) {
        clockDrawable = drawable;
        invalidate();
    }

    public void setLineVisible(boolean visible) {
        lineVisible = visible;
        invalidate();
    }

    /** Whether the clock drawable turns with the progress. */
    public void setBGRotate(boolean rotate) {
        bgRotate = rotate;
        invalidate();
    }

    private float thumbRadius() {
        return ringPaint.getStrokeWidth() * 1.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - thumbRadius();
        if (radius <= 0) {
            return;
        }
        float sweep = 360f * progress / MAX;
        if (clockDrawable != null) {
            int inner = (int) (radius - ringPaint.getStrokeWidth());
            canvas.save();
            if (bgRotate) {
                canvas.rotate(sweep, cx, cy);
            }
            clockDrawable.setBounds((int) cx - inner, (int) cy - inner, (int) cx + inner, (int) cy + inner);
            clockDrawable.draw(canvas);
            canvas.restore();
        }
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(oval, ringPaint);
        canvas.drawArc(oval, -90, sweep, false, arcPaint);
        double angle = Math.toRadians(sweep - 90);
        float tx = cx + (float) (radius * Math.cos(angle));
        float ty = cy + (float) (radius * Math.sin(angle));
        if (lineVisible) {
            canvas.drawLine(cx, cy, tx, ty, thumbPaint);
        }
        canvas.drawCircle(tx, ty, thumbRadius(), thumbPaint);
    }

    // The progress at the finger's angle, clockwise from the top.
    private int progressAt(float x, float y) {
        double degrees = Math.toDegrees(Math.atan2(x - getWidth() / 2f, getHeight() / 2f - y));
        if (degrees < 0) {
            degrees += 360;
        }
        return (int) Math.round(degrees * MAX / 360);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // fall through: the touch itself sets the progress
            case MotionEvent.ACTION_MOVE: {
                int value = progressAt(event.getX(), event.getY());
                if (value != progress) {
                    setProgressMapped(value);
                    if (listener != null) {
                        listener.onProgressChanged(this, progress);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, progress);
                }
                return true;
            default:
                return true;
        }
    }
}
