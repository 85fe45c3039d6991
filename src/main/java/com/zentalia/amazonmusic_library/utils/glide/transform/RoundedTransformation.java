/*
 * Glide transformation that redraws a bitmap as a rounded rectangle inset by a margin. It takes an
 * ARGB_8888 target of the source's size from the bitmap pool, or allocates one when the pool has
 * none, paints the source through a clamped shader into the rounded rectangle, and wraps the
 * result in a resource tied to the same pool.
 */
package com.zentalia.amazonmusic_library.utils.glide.transform;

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

/**
 * Description: draws the image with rounded corners
 */
public class RoundedTransformation implements Transformation<Bitmap> {
    private BitmapPool pool;
    private int radius;
    private int margin;
    public RoundedTransformation(Context context, int radius, int margin) {
        // Delegates to the pool-based constructor, using the application-wide Glide pool.
        this(Glide.get(context).getBitmapPool(), radius, margin);
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap bitmap = resource.get();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The output keeps the source size; outWidth and outHeight are not used.
        Bitmap result = pool.get(width,height, Bitmap.Config.ARGB_8888);
        if (result == null){
            result = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(bitmap,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP));
        // The margin insets every edge; for example, a 100x80 bitmap with margin 5 draws into 5,5
        // to 95,75, and nothing is drawn in the 5-pixel border.
        RectF rectF = new RectF(margin,margin,width-margin,height-margin);
        canvas.drawRoundRect(rectF,radius,radius,paint);
        // Binding the pool lets Glide return the bitmap to that pool when the resource is
        // released.
        return BitmapResource.obtain(result,pool);
    }

    @Override
    public String getId() {
        // The key names both radius and margin, so different settings never share cached results.
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ")";
    }
    public RoundedTransformation(BitmapPool pool,int radius,int margin){
        this.pool = pool;
        this.radius = radius;
        this.margin = margin;
    }
}
