/*
 * Base class for animated progress drawables: a subclass supplies its animators and draws with one
 * shared white, anti-aliased fill paint, while this class starts and stops them. Animators are
 * created lazily on the first start() and then kept. Update listeners registered through
 * putListener are attached on each start and removed on stop, so a subclass registers them inside
 * createAnimators. Bounds are tracked in a separate Rect updated from onBoundsChange, and getWidth
 * and getHeight read from it.
 */
package com.zentalia.lpmsrecyclerview.progressindicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class IndicatorDrawable extends Drawable implements Animatable {
    /**
     * Shared zero-size Rect used until the first bounds change, so getWidth and getHeight return 0
     * before layout.
     */
    private static final Rect emptyBounds;
    private ArrayList<ValueAnimator> animators;
    private boolean animatorsCreated;
    /**
     * Kept across stop(): stopAnimators strips the listeners from the animators, and
     * startAnimators adds them back from this map.
     */
    private HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> listeners;
    private Paint paint;
    private int alpha;
    protected Rect bounds;

    public IndicatorDrawable() {
        this.listeners = new HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener>();
        this.alpha = 255;
        this.bounds = IndicatorDrawable.emptyBounds;
        (this.paint = new Paint()).setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
    }

    /**
     * createAnimators runs at most once; the flag is set even when it returns null, so a null list
     * is not retried and start() simply returns.
     */
    private void ensureAnimators() {
        if (!this.animatorsCreated) {
            this.animators = this.createAnimators();
            this.animatorsCreated = true;
        }
    }

    /**
     * Returns after checking the first element, so the first animator's started state stands for
     * the whole set; an empty list gives false.
     */
    private boolean isFirstStarted() {
        for (final ValueAnimator valueAnimator : this.animators) {
            return valueAnimator.isStarted();
        }
        return false;
    }

    private void startAnimators() {
        for (int i = 0; i < this.animators.size(); ++i) {
            final ValueAnimator obj = this.animators.get(i);
            // Animators registered without a listener still start; they just push no values to the
            // subclass.
            final ValueAnimator.AnimatorUpdateListener o = this.listeners.get(obj);
            if (o != null) {
                obj.addUpdateListener(o);
            }
            obj.start();
        }
    }

    /**
     * Animators stay in the list, so a later start() reuses them instead of creating new ones.
     */
    private void stopAnimators() {
        if (this.animators != null) {
            for (ValueAnimator valueAnimator : this.animators) {
                if (valueAnimator != null && valueAnimator.isStarted()) {
                    // Listeners go before end() so the jump to the final value does not reach the
                    // subclass; start() re-attaches them from the map.
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.end();
                }
            }
        }
    }

    public void putListener(final ValueAnimator key, final ValueAnimator.AnimatorUpdateListener value) {
        this.listeners.put(key, value);
    }

    public int getHeight() {
        return this.bounds.height();
    }

    /**
     * The subclass draws with the shared paint, so colour and style set here apply to every shape
     * it draws.
     */
    public void draw(final Canvas canvas) {
        this.drawIndicator(canvas, this.paint);
    }

    public int getWidth() {
        return this.bounds.width();
    }

    public int getAlpha() {
        return this.alpha;
    }

    public void refresh() {
        this.invalidateSelf();
    }

    /**
     * Changes the shared paint without invalidating, so the new colour shows on the next redraw,
     * which a running animator triggers through refresh().
     */
    public void setColor(final int color) {
        this.paint.setColor(color);
    }

    public boolean isRunning() {
        for (final ValueAnimator valueAnimator : this.animators) {
            return valueAnimator.isRunning();
        }
        return false;
    }

    /**
     * A new Rect each time, so the shared emptyBounds instance is never modified.
     */
    public void updateBounds(final int n, final int n2, final int n3, final int n4) {
        this.bounds = new Rect(n, n2, n3, n4);
    }

    public void updateBoundsFrom(final Rect rect) {
        this.updateBounds(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Keeps the local bounds in step with the bounds the view sets through setBounds.
     */
    protected void onBoundsChange(final Rect rect) {
        super.onBoundsChange(rect);
        this.updateBoundsFrom(rect);
    }

    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    /**
     * Only stored for getAlpha; the paint is not changed.
     */
    public void setAlpha(final int alpha) {
        this.alpha = alpha;
    }

    public void setColorFilter(final ColorFilter colorFilter) {
    }

    /**
     * Order matters: create the animators once, bail out if there are none or the first is already
     * started, then start them and invalidate so the first frame is drawn.
     */
    public void start() {
        this.ensureAnimators();
        if (this.animators == null) {
            return;
        }
        if (this.isFirstStarted()) {
            return;
        }
        this.startAnimators();
        this.invalidateSelf();
    }

    public void stop() {
        this.stopAnimators();
    }

    public abstract void drawIndicator(final Canvas canvas, final Paint paint);

    public abstract ArrayList<ValueAnimator> createAnimators();

    static {
        emptyBounds = new Rect();
    }
}
