/*
 * Glide bitmap transformation that rotates each loaded bitmap by a fixed angle in degrees, set
 * once in the constructor.
 */
package com.zentalia.amazonmusic_library.utils.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Description: rotates the image
 */
public class RotateTransformation extends BitmapTransformation {

    private float degrees = 0;

    public RotateTransformation(Context context, float degree) {
        super(context);
        this.degrees = degree;
    }

    @Override
    public String getId() {
        // The cache key carries the angle, so different rotations are cached apart; for example,
        // 90 gives rotate90.0.
        return "rotate" + degrees;
    }

    @Override
    protected Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int i, int i1) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The requested size is ignored; a new, filtered bitmap sized to the rotated bounds is
        // returned.
        return Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
    }
}
