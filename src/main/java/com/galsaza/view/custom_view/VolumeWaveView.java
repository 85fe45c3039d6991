package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Sound wave of the voice page: a moving sine wave whose height follows the microphone volume
 * (0-100). updateAnim(true) stops it and flattens it.
 */
public class VolumeWaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int volume;
    private boolean stopped = true;
    private float phase;

    public VolumeWaveView(Context context) {
        this(context, null);
    }

    public VolumeWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFF33FFFE);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        invalidate();
    }

    /** With true the wave stops and lies flat; with false it moves again. */
    public void updateAnim(boolean stop) {
        stopped = stop;
        if (stop) {
            volume = 0;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        float mid = getHeight() / 2f;
        float amplitude = (getHeight() / 2f - paint.getStrokeWidth()) * Math.max(volume, 5) / 100f;
        path.reset();
        for (int x = 0; x <= w; x += 4) {
            float y = mid + (float) (amplitude * Math.sin(2 * Math.PI * x / Math.max(1, w) * 2 + phase));
            if (x == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
        if (!stopped && getVisibility() == VISIBLE) {
            phase += 0.25f;
            postInvalidateOnAnimation();
        }
    }
}
