/*
 * Draws three filled dots in a row, centred in the bounds, each pulsing in size on its own
 * animator with a staggered start. Each animator's listener writes its dot's scale into scales and
 * requests a redraw, and drawIndicator reads those scales when drawing.
 */
package com.zentalia.lpmsrecyclerview.progressindicator.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zentalia.lpmsrecyclerview.progressindicator.IndicatorDrawable;

import java.util.ArrayList;

/*
    Three dots indicator
 */
public class ThreeDotsIndicator extends IndicatorDrawable {
    private float[] scales;

    public ThreeDotsIndicator() {
        this.scales = new float[] { 1.0f, 1.0f, 1.0f };
    }

    public void drawIndicator(final Canvas canvas, final Paint paint) {
        // Three diameters plus two 4 px gaps fit the smaller side; for 100x50 bounds, radius = (50
        // - 8) / 6 = 7, giving 14 px dots.
        final float radius = (Math.min(this.getWidth(), this.getHeight()) - 8.0f) / 6.0f;
        final float n = radius * 2.0f;
        // Centre of the first dot, one diameter plus one gap left of the middle; for a width of
        // 100 that is 50 - 18 = 32, so the dots sit at 32, 50 and 68.
        final float n2 = this.getWidth() / 2 - (n + 4.0f);
        final float n3 = this.getHeight() / 2;
        for (int i = 0; i < 3; ++i) {
            canvas.save();
            canvas.translate(n2 + i * n + i * 4.0f, n3);
            canvas.scale(this.scales[i], this.scales[i]);
            canvas.drawCircle(0.0f, 0.0f, radius, paint);
            canvas.restore();
        }
    }

    public ArrayList<ValueAnimator> createAnimators() {
        final ArrayList<ValueAnimator> list = new ArrayList<ValueAnimator>();
        // Start delays of 120, 240 and 360 ms offset the three identical animations, so the dots
        // pulse one after another.
        final int[] array = { 120, 240, 360 };
        for (int i = 0; i < 3; ++i) {
            // Scale goes 1 to 0.3 and back over 750 ms. It repeats forever.
            final ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.3f, 1.0f);
            ofFloat.setDuration(750L);
            ofFloat.setRepeatCount(ValueAnimator.INFINITE);
            ofFloat.setStartDelay((long)array[i]);
            // Final copy of the loop index for the listener, which writes only its own dot's
            // scale.
            final int n = i;
            this.putListener(ofFloat, new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                    ThreeDotsIndicator.this.scales[n] = (float) valueAnimator.getAnimatedValue();
                    ThreeDotsIndicator.this.refresh();
                }
            });
            list.add(ofFloat);
        }
        return list;
    }
}
