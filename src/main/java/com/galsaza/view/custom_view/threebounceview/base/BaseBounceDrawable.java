package com.galsaza.view.custom_view.threebounceview.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A drawable made of animated elements (createChildren), drawn in order and animated together
 * while it runs; all elements take the drawable's colour.
 */
public abstract class BaseBounceDrawable extends Drawable implements Animatable {

    private final BounceElement[] children;
    private int color = 0xFFFFFFFF;
    private boolean running;

    public BaseBounceDrawable() {
        children = createChildren();
        setupChildren(children);
    }

    public abstract BounceElement[] createChildren();

    /** Hands each element the way to redraw this drawable and the colour. */
    public void setupChildren(BounceElement... children) {
        Runnable invalidate = new Runnable() {
            @Override
            public void run() {
                invalidateSelf();
            }
        };
        for (BounceElement child : children) {
            child.setInvalidate(invalidate);
            if (child instanceof BaseBounceChild) {
                ((BaseBounceChild) child).setColor(color);
            }
        }
    }

    public int getChildCount() {
        return children.length;
    }

    public BounceElement getChildAt(int index) {
        return children[index];
    }

    public void setColor(int color) {
        this.color = color;
        for (BounceElement child : children) {
            if (child instanceof BaseBounceChild) {
                ((BaseBounceChild) child).setColor(color);
            }
        }
        invalidateSelf();
    }

    /** The largest centred square inside bounds. */
    protected Rect adjustBounds(Rect bounds) {
        int size = Math.min(bounds.width(), bounds.height());
        int left = bounds.centerX() - size / 2;
        int top = bounds.centerY() - size / 2;
        return new Rect(left, top, left + size, top + size);
    }

    @Override
    public void draw(Canvas canvas) {
        for (BounceElement child : children) {
            child.draw(canvas);
        }
    }

    @Override
    public void start() {
        running = true;
        for (BounceElement child : children) {
            child.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        for (BounceElement child : children) {
            child.stop();
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
