/*
 * Blurs a bitmap in place with the RenderScript blur intrinsic and returns the same bitmap. If
 * RenderScript throws an RSRuntimeException, it falls back to a software blur instead.
 */
package com.zentalia.tuneIn.utils.glide.transform;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtil {
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static Bitmap blur(Context ctx, Bitmap src, int radius) {
        Bitmap bitmap;
        try {
            RenderScript rs = RenderScript.create(ctx);

            Allocation input = Allocation.createFromBitmap(
                    rs,
                    src,
                    Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT
            );
            Allocation output = Allocation.createTyped(rs, input.getType());

            // The U8_4 element means four 8-bit channels per pixel, which is the layout of
            // ARGB_8888 bitmaps.
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setInput(input);
            script.setRadius(radius);
            script.forEach(output);

            // Copies the blurred pixels back over src, so the caller's own bitmap is changed and
            // returned rather than a new one.
            output.copyTo(src);

            rs.destroy();
            bitmap = src;
        } catch (RSRuntimeException e) {
            // RenderScript unavailable: fall back to the software blur
            bitmap = com.views.view.effect.BlurUtil.blur(src, radius, true);
        }
        return bitmap;
    }
}
