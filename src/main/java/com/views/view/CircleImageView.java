package com.views.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view clipped to a circle. The play screens spin it like a record: roatateStart() turns it,
 * roatatePause() holds the angle reached, roatateCancel() stops it and resetRoatate() puts it
 * back upright.
 */
public class CircleImageView extends AppCompatImageView {

    private static final long FRAME_MS = 40;

    private final Path clipPath = new Path();
    /** Degrees turned each frame. */
    private float smoothness = 1f;
    private float degree;
    private boolean rotating;

    private final Runnable rotateStep = new Runnable() {
        @Override
        public void run() {
            if (!rotating) {
                return;
            }
            degree = (degree + smoothness) % 360f;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets how smooth the spin is: the larger the value, the smaller each step. */
    public void setSmoothness(int smoothness) {
        this.smoothness = smoothness > 0 ? 20f / smoothness : 1f;
    }

    public void roatateStart() {
        if (rotating) {
            return;
        }
        rotating = true;
        postDelayed(rotateStep, FRAME_MS);
    }

    public void roatatePause() {
        rotating = false;
        removeCallbacks(rotateStep);
    }

    public void roatateCancel() {
        roatatePause();
    }

    public void resetRoatate() {
        roatatePause();
        degree = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        roatatePause();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        clipPath.reset();
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        canvas.rotate(degree, w / 2f, h / 2f);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
