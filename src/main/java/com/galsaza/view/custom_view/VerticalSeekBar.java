package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * SeekBar standing upright: the bottom is the minimum and the top the maximum (the EQ bands).
 * A drag tells the listener as a normal SeekBar does: start, each change, stop.
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onStartTrackingTouch(this);
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            float fraction = 1f - event.getY() / Math.max(1, getHeight());
            int value = getMin() + Math.round((getMax() - getMin()) * Math.max(0f, Math.min(1f, fraction)));
            if (value != getProgress()) {
                // Set without the listener, then told as the user's change.
                super.setOnSeekBarChangeListener(null);
                setProgress(value);
                super.setOnSeekBarChangeListener(listener);
                if (listener != null) {
                    listener.onProgressChanged(this, value, true);
                }
            }
            onSizeChanged(getWidth(), getHeight(), 0, 0);
            setPressed(action != MotionEvent.ACTION_UP);
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && listener != null) {
            setPressed(false);
            listener.onStopTrackingTouch(this);
        }
        return true;
    }
}
