package com.galsaza.view.custom_view.threebounceview.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A round dot in the drawable's colour.
 */
public abstract class BaseBounceChild extends BounceElement {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    protected void drawSelf(Canvas canvas, Rect bounds) {
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
    }
}
