/*
 * Blurs a bitmap in place with the RenderScript intrinsic blur, and hands the same bitmap to a
 * separate blur routine if RenderScript throws its runtime exception.
 */
package com.zentalia.amazonmusic_library.utils.glide.transform;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Description: RenderScript blur with a fallback blur implementation
 */
public class BlurUtils {
    /**
     * 使用 RenderScript 模糊位图，失败时改用备用模糊实现
     *
     * @param context 上下文
     * @param bitmap  位图
     * @param radius  半径
     * @return Bitmap。
     */
    @TargetApi(18)
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {

        try {
            RenderScript rs = RenderScript.create(context);

            final Allocation input = Allocation.createFromBitmap(rs, bitmap,
                    Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);

            final Allocation output = Allocation.createTyped(rs, input.getType());
            // U8_4 means four unsigned bytes per pixel, so the bitmap is expected in a
            // four-channel 8-bit layout such as ARGB_8888.
            final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setInput(input);
            // The intrinsic accepts radii above 0 and up to 25; a value outside that range makes
            // setRadius throw, so the fallback below runs instead.
            script.setRadius(radius);
            script.forEach(output);

            // Copying back overwrites the caller's bitmap, which is why the same object is
            // returned.
            output.copyTo(bitmap);
            rs.destroy();

        } catch (RSRuntimeException e) {
            return com.views.view.effect.BlurUtil.blur(bitmap, radius, true);
        }
        return bitmap;
    }
}
