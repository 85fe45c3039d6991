/*
 * Draws an indeterminate circular spinner: a grey full-circle track with a coloured, round-capped
 * arc that rotates while its sweep grows and shrinks in turn. Three ValueAnimators drive shared
 * fields. The rotate animator sets rotation. The grow and shrink animators start each other from
 * their end listeners, set sweepAngle, and shift startOffset so the arc does not jump at each
 * switch. Every update calls invalidateSelf, and draw combines rotation, startOffset, sweepAngle
 * and growing into the arc's start angle. Nothing is drawn until setBounds has supplied the arc
 * rectangle.
 */
package com.galsaza.utils.CircularProgressBar.developer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class CircularProgressDrawable extends Drawable implements Animatable {

    private boolean running;
    private RectF arcBounds = null;
    private int color = 0xffff0000;
    private int backgroundColor = 0x00000000;


    private int strokeWidth = 100;
    private int rotateDuration = 2000;
    private int growDuration = 600;
    private int fadeDuration = 200;
    private float speed = 1.0f;
    private float scale = 1.0f;
    private float maxSweep = 300f;
    private float minSweep = 20f;
    /**
     * Degrees in the range 0 to 360, written only by the rotate animator.
     */
    private float rotation;
    private float sweepAngle;
    /**
     * Grows at every phase switch and is never reset; draw reduces the final angle modulo 360, so
     * it cannot grow without bound in effect.
     */
    private float startOffset = 0.0f;
    private float fadeAlpha = 0.0f;
    private ValueAnimator rotateAnimator;
    private ValueAnimator shrinkAnimator;
    private ValueAnimator growAnimator;
    private ValueAnimator fadeAnimator;
    private Interpolator rotateInterpolator = new LinearInterpolator();
    private Interpolator sweepInterpolator = new DecelerateInterpolator();
    private Interpolator fadeInterpolator = new LinearInterpolator();
    /**
     * Chooses which end of the arc stays fixed in draw: the tail while growing, the head while
     * shrinking.
     */
    private boolean growing = true;
    /**
     * True only for the first grow after start(), so the arc grows from 0 instead of from
     * minSweep; cleared when that grow ends.
     */
    private boolean fullSweep = false;
    private Paint progressPaint;
    private Paint trackPaint;

    public CircularProgressDrawable(int color, float speed, float scale, int minSweep, int maxSweep, int strokeWidth) {
        super();
        // configuration
        this.color = color;
        this.speed = speed;
        this.scale = scale;
        this.minSweep = minSweep;
        this.maxSweep = maxSweep;
        this.strokeWidth = strokeWidth;

        progressPaint = new Paint();
        progressPaint.setColor(color);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        trackPaint = new Paint();
        trackPaint.setColor(0xFF888888);
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        // init animation
        initAnimators();
    }

    private void enableFullSweep() {
        fullSweep = true;
    }

    private void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    private void setFadeAlpha(float alpha) {
        fadeAlpha = alpha;
    }

    private void initAnimators() {
        rotateAnimator = ValueAnimator.ofFloat(0f, 360f);
        // Durations are divided by speed, so 2000 ms at speed 2.0 gives 1000 ms; a speed of 0
        // gives Infinity, which the long cast turns into Long.MAX_VALUE.
        rotateAnimator.setDuration((long) (rotateDuration / speed));
        rotateAnimator.setInterpolator(rotateInterpolator);
        rotateAnimator.setRepeatCount(ValueAnimator.RESTART);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = getInterpolatedFraction(animation);
                setRotation(fraction * 360f);
            }
        });
        rotateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Keeps rotation going for as long as running is set; stop() clears running before
                // it cancels, so the cancel and end callbacks that follow do not restart it.
                if (running) {
                    rotateAnimator.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (running) {
                    rotateAnimator.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // grow animator
        growAnimator = ValueAnimator.ofFloat(minSweep, maxSweep);
        growAnimator.setDuration((long) (growDuration / speed));
        growAnimator.setInterpolator(sweepInterpolator);
        growAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = getInterpolatedFraction(animation);
                float currentSweep;

                if (fullSweep) {
                    // With minSweep 20, maxSweep 300 and an interpolated fraction of 0.5, the
                    // first grow gives 150 degrees and later grows give 20 + 0.5 * 280 = 160.
                    currentSweep = fraction * maxSweep;
                } else {
                    currentSweep = minSweep + fraction * (maxSweep - minSweep);
                }
                setSweepAngle(currentSweep);
            }
        });
        growAnimator.addListener(new Animator.AnimatorListener() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() also fires onAnimationEnd, so this flag keeps a stopped drawable from
                // chaining into the shrink phase.
                if (cancelled) {
                    return;
                }
                fullSweep = false;
                // The offset must be shifted before the shrink animator sends its first update, or
                // draw would show one frame with the old anchor.
                startShrinkPhase();
                shrinkAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        shrinkAnimator = ValueAnimator.ofFloat(maxSweep, minSweep);
        shrinkAnimator.setDuration((long) (growDuration / speed));
        shrinkAnimator.setInterpolator(sweepInterpolator);
        shrinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = getInterpolatedFraction(animation);
                // With an interpolated fraction of 0.25 the sweep is 300 - 0.25 * 280 = 230
                // degrees, falling towards minSweep.
                float currentSweep = maxSweep - fraction * (maxSweep - minSweep);

                setSweepAngle(currentSweep);
            }
        });
        shrinkAnimator.addListener(new Animator.AnimatorListener() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // Shifts the offset by minSweep before growing, so the two sweep animators loop
                // until one is cancelled.
                startGrowPhase();
                growAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        fadeAnimator = ValueAnimator.ofFloat(1f, 0f);
        fadeAnimator.setDuration(fadeDuration);
        fadeAnimator.setInterpolator(fadeInterpolator);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = getInterpolatedFraction(animation);

                setFadeAlpha(1f - fraction);
            }
        });
        fadeAnimator.addListener(new Animator.AnimatorListener() {
            boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha is always zeroed at the end, but stop() runs only when the fade finished
                // on its own.
                setFadeAlpha(0);
                if (!cancelled) {
                    stop();
                }

            }

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * The fade animator is left out, so a running fade continues after stop().
     */
    private void cancelAnimators() {
        rotateAnimator.cancel();
        growAnimator.cancel();
        shrinkAnimator.cancel();
    }

    @Override
    public void draw(Canvas canvas) {
        // Example: rotation 90, startOffset 0, sweep 300 while growing starts the arc at 90 and
        // ends it at 390.
        float startAngle = rotation - startOffset;
        float sweepAngle = this.sweepAngle;

        if (!growing) {
            // While shrinking, start + sweep = rotation - startOffset + 360, so the head stays put
            // and the tail catches up; with rotation 90 and sweep 300 the arc runs from 150 to
            // 450, which is 90 again.
            startAngle = startAngle + (360 - sweepAngle);
        }

        // Java's % keeps the sign of the dividend, so the result lies between -360 and 360;
        // drawArc accepts negative angles.
        startAngle %= 360f;


        // The track is drawn first so the progress arc is painted over it.
        if (arcBounds != null) {
            canvas.drawArc(arcBounds, 0, 360, false, trackPaint);

            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public float getInterpolatedFraction(ValueAnimator animator) {
        // The fraction comes from the play time, not the animated value, and is clamped to 1
        // before the interpolator is applied; a zero duration yields fraction 0.
        float fraction = animator.getDuration() > 0 ? animator.getCurrentPlayTime() / (float) animator.getDuration() : 0;
        fraction = Math.min(fraction, 1f);
        return animator.getInterpolator().getInterpolation(fraction);
    }

    public void startGrowPhase() {
        growing = true;
        // Keeps the arc continuous at the switch: the head left at 360 - minSweep past the old
        // start becomes the new tail once minSweep more is subtracted, since the two angles are
        // the same modulo 360.
        startOffset = startOffset + minSweep;
    }

    public void startShrinkPhase() {
        growing = false;
        // Subtracting (360 - maxSweep) more is cancelled by the +(360 - sweep) term in draw while
        // sweep equals maxSweep, so the start angle does not move.
        startOffset = startOffset + (360 - maxSweep);
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;

        invalidateSelf();

    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;

        invalidateSelf();
    }

    /**
     * Only the sweep animators are resumed; rotation was never paused.
     */
    public void resumeAnimators() {
        growAnimator.resume();
        shrinkAnimator.resume();
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the progress arc takes the alpha; the track paint keeps its own.
        progressPaint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        // Insets by half the stroke so the stroke stays inside the bounds; strokeWidth / 2 is
        // integer division, so bounds 0..200 with stroke 100 give an arc rect of 50.5..149.5.
        arcBounds = new RectF(left + strokeWidth / 2 + 0.5f,
                top + strokeWidth / 2 + 0.5f,
                right - strokeWidth / 2 - 0.5f,
                bottom - strokeWidth / 2 - 0.5f);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        progressPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (isRunning()) {
            return;
        }
        // Rotation and the first full grow start together; the sweep phases then chain on their
        // own.
        running = true;
        enableFullSweep();
        rotateAnimator.start();
        growAnimator.start();
    }

    @Override
    public void stop() {
        if (!isRunning()) {
            return;
        }

        // Must be cleared before the cancel calls, because the rotate listener checks it from
        // inside cancel().
        running = false;

        cancelAnimators();
    }


    public void pauseAnimators() {
        growAnimator.pause();
        shrinkAnimator.pause();
    }

    /**
     * Fields that are not set stay 0, so a build without setSpeed gives speed 0 and, from that,
     * unbounded animation durations.
     */
    static class Builder {
        private int color;
        private float speed;
        private float scale;
        private int minSweep;
        private int maxSweep;
        private int strokeWidth;
        private int backgroundColor;

        public CircularProgressDrawable build() {
            CircularProgressDrawable simpleCircularDrawable = new CircularProgressDrawable(color, speed, scale, minSweep, maxSweep, strokeWidth);
            simpleCircularDrawable.setBackgroundColor(backgroundColor);
            return simpleCircularDrawable;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setMaxSweep(int maxSweep) {
            this.maxSweep = maxSweep;
            return this;
        }

        public Builder setMinSweep(int minSweep) {
            this.minSweep = minSweep;
            return this;
        }

        public Builder setSpeed(float speed) {
            this.speed = speed;
            return this;
        }

        public Builder setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }
    }

}
