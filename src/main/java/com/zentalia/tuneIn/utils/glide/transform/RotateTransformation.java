/*
 * Rotates a Glide-loaded bitmap by a fixed angle as a BitmapTransformation, returning a new
 * filtered bitmap and ignoring the requested output size.
 */
package com.zentalia.tuneIn.utils.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RotateTransformation extends BitmapTransformation {
    private float angle = 0f;

    public RotateTransformation(Context context, float angle) {
        super(context);
        this.angle = angle;
    }

    @Override
    public String getId() {
        // The angle is part of the cache id, so each angle gets its own key, such as rotate90.0
        // for 90f.
        return "rotate" + angle;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                               int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // The result takes the bounds of the rotated source, so a 100x50 bitmap turned 90 degrees
        // comes back 50x100.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(),
                toTransform.getHeight(), matrix, true);
    }


}
