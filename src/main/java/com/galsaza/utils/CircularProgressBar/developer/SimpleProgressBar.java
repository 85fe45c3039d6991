/*
 * Indeterminate circular spinner: every constructor chains to the three-argument one, which reads
 * styled attributes, builds a CircularProgressDrawable from them and installs it as the
 * indeterminate drawable. start and stop then resume or pause that drawable's animators while it
 * stays installed.
 */
package com.galsaza.utils.CircularProgressBar.developer;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;

import com.attrs.AttrIds;
import com.galsaza.app.WAApplication;

import config.ThemeColors;

public class SimpleProgressBar extends ProgressBar {

    CircularProgressDrawable simpleProgressDrawable = null;

    public SimpleProgressBar(Context context) {
        this(context, null);
    }

    public SimpleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawable(context, attrs, defStyle);
    }

    /**
     * Converts dp to pixels using the application's display density rather than the view's
     * context; the added 0.5 makes a later int cast round to nearest, e.g. 7 dp at density 1.5
     * gives 10.5 + 0.5 = 11.
     */
    private double dpToPxValue(double dp) {
        Resources resources = WAApplication.applicationInstance.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        double px = dp * (metrics.density)+0.5;
        return px;
    }

    private void initDrawable(Context context, AttributeSet attrs, int defStyle) {
        // In the layout editor a default-built drawable is set first, but parsing below still runs
        // afterwards and replaces it.
        if (isInEditMode()) {
            setIndeterminateDrawable(new CircularProgressDrawable.Builder().build());
        }
        getResources();
        // Attributes are read by position in AttrIds.progressBarAttrs, so indices 0 to 7 must
        // match that array's order; each absent attribute falls back to its default, e.g. max
        // sweep 360, speed 0.5.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.progressBarAttrs, defStyle, 0);
        // parse styles
        int color = typedArray.getColor(1, ThemeColors.highlightColor);
        float speed = typedArray.getFloat(7, 0.5f);
        float scale = typedArray.getFloat(3, 0f);
        int minSweep = typedArray.getInt(6, 0);
        int maxSweep = typedArray.getInt(5, 360);
        // getDimension already returns pixels, so only the default needs converting; the float
        // result is truncated to int.
        int strokeWidth = (int) typedArray.getDimension(4, (float) dpToPxValue(7));
        int backgroundColor = typedArray.getColor(0, Color.TRANSPARENT);

        simpleProgressDrawable = new CircularProgressDrawable.Builder()
                .setColor(color)
                .setSpeed(speed)
                .setScale(scale)
                .setMinSweep(minSweep)
                .setStrokeWidth(strokeWidth)
                .setMaxSweep(maxSweep)
                .setBackgroundColor(backgroundColor)
                .build();
        setIndeterminateDrawable(simpleProgressDrawable);
    }


    /**
     * Resumes the animators; the null check only matters if the drawable was never built.
     */
    public void start() {
        if (simpleProgressDrawable != null) {
            simpleProgressDrawable.resumeAnimators();
        }
    }

    public void stop() {
        if (simpleProgressDrawable != null) {
            simpleProgressDrawable.pauseAnimators();
        }
    }
}
