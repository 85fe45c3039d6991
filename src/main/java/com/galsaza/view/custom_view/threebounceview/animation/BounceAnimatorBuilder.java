package com.galsaza.view.custom_view.threebounceview.animation;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

import com.galsaza.view.custom_view.threebounceview.base.BounceElement;

/**
 * Builds the endlessly repeating animator of one element from keyframes: scale(fractions,
 * values) sets the element's scale at each fraction of the cycle, duration the cycle length, and
 * interpolate(fractions) runs each stretch between two fractions at an even pace.
 */
public class BounceAnimatorBuilder {

    private final BounceElement target;
    private float[] scaleFractions;
    private float[] scaleValues;
    private long duration = 1000;
    private TimeInterpolator interpolator;

    public BounceAnimatorBuilder(BounceElement target) {
        this.target = target;
    }

    public BounceAnimatorBuilder scale(float[] fractions, float... values) {
        scaleFractions = fractions;
        scaleValues = values;
        return this;
    }

    public BounceAnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public BounceAnimatorBuilder interpolate(final float[] fractions) {
        // Even pace inside each stretch between fractions: the whole cycle stays linear in time.
        interpolator = new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                for (int i = 1; i < fractions.length; i++) {
                    if (input <= fractions[i]) {
                        float span = fractions[i] - fractions[i - 1];
                        float part = span <= 0 ? 1f : (input - fractions[i - 1]) / span;
                        return fractions[i - 1] + span * part;
                    }
                }
                return input;
            }
        };
        return this;
    }

    public ValueAnimator build() {
        Keyframe[] keyframes = new Keyframe[scaleFractions == null ? 0 : scaleFractions.length];
        for (int i = 0; i < keyframes.length; i++) {
            keyframes[i] = Keyframe.ofFloat(scaleFractions[i], scaleValues[Math.min(i, scaleValues.length - 1)]);
        }
        ValueAnimator animator = keyframes.length > 1
                ? ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofKeyframe("scale", keyframes))
                : ValueAnimator.ofFloat(1f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object value = animation.getAnimatedValue("scale");
                if (value instanceof Float) {
                    target.setScale((Float) value);
                }
            }
        });
        return animator;
    }
}
