package com.zentalia.lpmsrecyclerview.util.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Draws a white frame borderWidth pixels wide along the inside of the image's edges.
 */
public class BorderTransformation extends BitmapTransformation {

    private final int borderWidth;

    public BorderTransformation(Context context, int borderWidth) {
        super(context);
        this.borderWidth = borderWidth;
    }

    @Override
    public String getId() {
        return "BorderTransformation(borderWidth=" + borderWidth + ")";
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap target = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (target == null) {
            target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        target.eraseColor(0);
        Canvas canvas = new Canvas(target);
        canvas.drawBitmap(toTransform, 0, 0, null);
        if (borderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            float half = borderWidth / 2f;
            canvas.drawRect(half, half, width - half, height - half, paint);
        }
        return target;
    }
}
