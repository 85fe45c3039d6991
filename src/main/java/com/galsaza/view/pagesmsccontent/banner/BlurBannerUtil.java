/*
 * Builds a wide banner bitmap from a cover image and shows it in an ImageView. The two setters
 * scale the source to a height of two fifths of drawerMode and pass it to createBlurBanner. That
 * method centres the source and paints blurred, darkened copies of its outermost pixel columns
 * into the side margins. The setters then post the result to the UI thread, and if any step
 * throws, the view gets the global_banner drawable through CoverImageLoader instead.
 */
package com.galsaza.view.pagesmsccontent.banner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.views.view.effect.BlurUtil;
public class BlurBannerUtil {

    // Centers the source on a viewWidth-wide canvas and fills both sides with its blurred edge columns.
    public static Bitmap createBlurBanner(Bitmap source, int viewWidth, int viewHeight) {
        int height = source.getHeight();
        int width = source.getWidth();
        int w = viewWidth;
        // w becomes 1 for any viewWidth of 1 or more, so each side strip cut below is a single
        // pixel column.
        w = (w>=1?1:w);
        int hh = height;
        // Strip and canvas heights are capped at 500 pixels, so anything drawn below that row of
        // the canvas is clipped.
        hh = (hh > 500 ? 500 : hh);
        Bitmap outLeft = Bitmap.createBitmap(source, 0, 0, w, hh);
        // x = width-1 selects the rightmost pixel column of the source.
        Bitmap outRight = Bitmap.createBitmap(source, width-1, 0, w, hh);
        int hh2 = viewHeight;
        hh2 = (hh2 > 500 ? 500 : hh2);
        Bitmap filtered = Bitmap.createBitmap(viewWidth, hh2, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(filtered);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // Margin on each side, rounded half up: viewWidth 1080 with a 576-wide source gives 504/2
        // + 0.5 = 252.5, truncated to 252, so the source spans x 252..828 and the right strip
        // starts at 828.
        int halfDis = (int) ((viewWidth - width) / 2.0 + 0.5);
        float xx = halfDis;
        RectF leftRt = new RectF(0, 0, halfDis, hh2);
        RectF rightRt = new RectF(viewWidth-halfDis, 0, viewWidth, hh2);
        // Each blurred column is then stretched over its whole margin rectangle, turning one pixel
        // column into a soft fill.
        Bitmap blurLeft = BlurUtil.blur(outLeft, 40, false);
        Bitmap blurRight = BlurUtil.blur(outRight, 40, false);
        canvas.drawBitmap(blurLeft, null, leftRt, null);
        canvas.drawBitmap(blurRight, null, rightRt, null);
        // These translucent black fills cover the whole canvas, but the source is drawn afterwards
        // on top, so only the blurred margins end up darkened.
        canvas.drawARGB(160,0,0,0);
        canvas.drawARGB(10, 0, 0, 0);
        canvas.drawBitmap(source, xx, 0, null);
        // Only the intermediate bitmaps are recycled; the returned bitmap and the source stay with
        // the caller.
        if (!outLeft.isRecycled()) {
            outLeft.recycle();
        }
        if (!outRight.isRecycled()) {
            outRight.recycle();
        }
        if (!blurLeft.isRecycled()) {
            blurLeft.recycle();
        }
        if (!blurRight.isRecycled()) {
            blurRight.recycle();
        }
        return filtered;
    }

    /**
     * The bitmap work runs on the calling thread and only the view update runs on the UI thread;
     * iv's context must be an Activity for the cast below.
     */
    public static void setBlurBanner(final ImageView iv, Bitmap src) {
        Bitmap filter = null;
        try {
            int viewWidth = WAApplication.applicationInstance.drawerMode;
            // Banner aspect is 5:2: drawerMode 1080 gives height 432, and an 800x600 source then
            // scales to 576x432.
            int viewHeight = viewWidth * 2 / 5;
            int sclW = src.getWidth() * viewHeight / src.getHeight();
            Bitmap scl = Bitmap.createScaledBitmap(src, sclW, viewHeight, true);
            filter = createBlurBanner(scl, viewWidth, viewHeight);
            if (!scl.isRecycled()) {
                scl.recycle();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A null view is checked only after the bitmap has been built, so the work is done and its
        // result dropped.
        if (iv == null) {
            return;
        }
        final Bitmap filter2 = filter;
        ((Activity)iv.getContext()).runOnUiThread(new Runnable(){
            @Override
            public void run() {
                try {
                    if (filter2 != null) {
                        // CENTER shows the bitmap unscaled, at the drawerMode width it was built
                        // for.
                        iv.setScaleType(ImageView.ScaleType.CENTER);
                        iv.setImageBitmap(filter2);
                    } else {
                        CoverImageLoader.load(iv, null, R.drawable.global_banner);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    CoverImageLoader.load(iv, null, R.drawable.global_banner);
                }
            }
        });
    }

    /**
     * Same as setBlurBanner except the caller chooses the scale type applied to the result.
     */
    public static void setBlurBannerWithScale(final ImageView iv, Bitmap src, final ImageView.ScaleType type) {
        Bitmap filter = null;
        try {
            int viewWidth = WAApplication.applicationInstance.drawerMode;
            int viewHeight = viewWidth * 2 / 5;
            int sclW = src.getWidth() * viewHeight / src.getHeight();
            Bitmap scl = Bitmap.createScaledBitmap(src, sclW, viewHeight, true);
            filter = createBlurBanner(scl, viewWidth, viewHeight);
            if (!scl.isRecycled()) {
                scl.recycle();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (iv == null) {
            return;
        }
        final Bitmap filter2 = filter;
        ((Activity)iv.getContext()).runOnUiThread(new Runnable(){
            @Override
            public void run() {
                try {
                    if (filter2 != null) {
                        iv.setScaleType(type);
                        iv.setImageBitmap(filter2);
                    } else {
                        CoverImageLoader.load(iv, null, R.drawable.global_banner);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    CoverImageLoader.load(iv, null, R.drawable.global_banner);
                }
            }
        });
    }
}
