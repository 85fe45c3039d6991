/*
 * Draws three children that scale from nothing up to full size and back in a 1.4-second loop.
 * createChildren makes the three children, and setupChildren delays the second by 160 ms and the
 * third by 320 ms, so they pulse one after another. onBoundsChange lays them out left to right
 * across the adjusted bounds, centred vertically.
 */
package com.galsaza.view.custom_view.threebounceview.drawable;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.galsaza.view.custom_view.threebounceview.animation.BounceAnimatorBuilder;
import com.galsaza.view.custom_view.threebounceview.base.BaseBounceChild;
import com.galsaza.view.custom_view.threebounceview.base.BaseBounceDrawable;
import com.galsaza.view.custom_view.threebounceview.base.BounceElement;

public class ThreeBounceDrawable extends BaseBounceDrawable {

    @Override public void setupChildren(BounceElement... children) {
        super.setupChildren(children);
        children[1].setAnimationDelay(160);
        children[2].setAnimationDelay(320);
    }

    @Override public BounceElement[] createChildren() {
        return new BounceElement[] {
                new BounceChild(), new BounceChild(), new BounceChild()
        };
    }

    @Override protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        bounds = adjustBounds(bounds);
        // Each child is two radii wide, so it takes a quarter of the width. With a width of 240,
        // the radius is 30, the lefts are 0, 80 and 160, each child is 60 wide, and there is a 20
        // px gap between children.
        final int radius = bounds.width() / 8;
        final int top = bounds.centerY() - radius;
        final int bottom = bounds.centerY() + radius;

        for (int i = 0, length = getChildCount(); i < length; i++) {
            // Each left edge sits at i/3 of the width. The multiplication comes before the
            // division so that integer division does not round every left edge to zero.
            final int left = bounds.left + bounds.width() * i / 3;
            final int right = left + 2 * radius;
            getChildAt(i).setDrawBounds(left, top, right, bottom);
        }
    }

    private class BounceChild extends BaseBounceChild {
        BounceChild() {
            // The child starts at scale 0, so it stays invisible until its delayed animator first
            // runs.
            setScale(0f);
        }

        @Override public ValueAnimator createAnimator() {
            // The scale is 0 at the start, 1 at 40%, 0 at 80%, and holds 0 to the end. Each child
            // therefore rests for the last 280 ms of the 1400 ms cycle.
            final float[] keyframes = {0f, .4f, .8f, 1f};
            return new BounceAnimatorBuilder(this)
                    .scale(keyframes, 0f, 1f, 0f, 0f)
                    .duration(1400)
                    .interpolate(keyframes)
                    .build();

        }
    }
}
