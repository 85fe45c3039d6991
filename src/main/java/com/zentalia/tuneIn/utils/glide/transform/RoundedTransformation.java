/*
 * Redraws a Glide bitmap into a bitmap of the same size, shaped as a rounded rectangle inset by a
 * margin. It takes that ARGB_8888 bitmap from a BitmapPool when one is free and returns it wrapped
 * for the same pool. Both radius and margin feed the cache id, so different settings never share a
 * cached result.
 */
package com.zentalia.tuneIn.utils.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class RoundedTransformation implements Transformation<Bitmap> {

    private int radius;

    private int margin;

    private BitmapPool pool;

    public RoundedTransformation(BitmapPool pool,int radius, int margin) {
        this.pool = pool;
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public String getId() {
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ")";
    }

    /**
     * Uses Glide's shared bitmap pool for the given context.
     */
    public RoundedTransformation(Context context, int radius, int margin) {
           this(Glide.get(context).getBitmapPool(),radius,margin);
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();
        // A null from the pool means no reusable bitmap of this size and config is free, so a new
        // one is allocated.
        Bitmap target = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (target == null) {
            target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // With CLAMP tiling and no shader matrix, source pixels are painted at their own
        // coordinates. The rounded rect only trims edges; nothing is scaled, and outWidth and
        // outHeight play no part.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        // For a 200x100 source with margin 10 and radius 8, the drawn shape spans 10,10 to 190,90
        // with 8-pixel corners, and the margin band is not drawn.
        RectF rectF = new RectF(margin, margin, width - margin, height - margin);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        //复用池
        return BitmapResource.obtain(target, pool);
    }






}
