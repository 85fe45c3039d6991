package com.galsaza.view.custom_view.threebounceview.base;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * One animated part of a bounce drawable: it is drawn inside its bounds, scaled about their
 * centre, and runs its own animator, started after its delay.
 */
public abstract class BounceElement {

    private final Rect drawBounds = new Rect();
    private float scale = 1f;
    private int animationDelay;
    private ValueAnimator animator;
    private Runnable invalidate;

    public abstract ValueAnimator createAnimator();

    protected abstract void drawSelf(Canvas canvas, Rect bounds);

    public void setDrawBounds(int left, int top, int right, int bottom) {
        drawBounds.set(left, top, right, bottom);
    }

    public Rect getDrawBounds() {
        return drawBounds;
    }

    public void setScale(float scale) {
        this.scale = scale;
        if (invalidate != null) {
            invalidate.run();
        }
    }

    public float getScale() {
        return scale;
    }

    public void setAnimationDelay(int delay) {
        animationDelay = delay;
    }

    void setInvalidate(Runnable invalidate) {
        this.invalidate = invalidate;
    }

    void start() {
        if (animator == null) {
            animator = createAnimator();
        }
        if (animator != null && !animator.isStarted()) {
            animator.setStartDelay(animationDelay);
            animator.start();
        }
    }

    void stop() {
        if (animator != null) {
            animator.end();
            animator = null;
        }
    }

    boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    void draw(Canvas canvas) {
        canvas.save();
        canvas.scale(scale, scale, drawBounds.exactCenterX(), drawBounds.exactCenterY());
        drawSelf(canvas, drawBounds);
        canvas.restore();
    }
}
