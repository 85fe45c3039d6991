/*
 * Draws a battery badge bitmap for a device from devInfoExt's battery percent and charge flag. The
 * level picks both the base icon and the paint colour, and the icon is drawn onto a fresh
 * ARGB_8888 canvas. A bar in that colour, sized to the percent, is filled over the icon, and a
 * charge glyph is laid on top when getBatteryFlag() is 1.
 */
package com.galsaza.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.galsaza.Stream.R;
import com.galsaza.model.DeviceItem;

public class BatteryIconUtils {
    public static Bitmap createBatteryIcon(Context context, DeviceItem deviceItem){
        int batteryPercent = deviceItem.devInfoExt.getBatteryPercent();

        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        Paint p = new Paint(mPaint);
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);

        int icon;
        // Levels are 10 or below for red, 11 to 29 for orange, and 30 or above for green; a
        // negative percent also lands in red.
        if(batteryPercent<=10){
            p.setColor(Color.RED);
            icon = R.drawable.icon_red;
        } else if(batteryPercent>10&&batteryPercent<30){
            p.setColor(Color.rgb(255,162, 0));
            icon = R.drawable.icon_orange;
        } else {
            p.setColor(Color.GREEN);
            icon = R.drawable.icon_green;
        }

        Bitmap icon_end = BitmapFactory.decodeResource(context.getResources(), icon);
        Bitmap icon_charge = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_charge);

        // The canvas is at most 500 px per side, while the drawing below uses the icon's full
        // size, so a larger icon is cropped at the right or bottom.
        Bitmap bitmap = Bitmap.createBitmap(icon_end.getWidth() <= 500 ? icon_end.getWidth(): 500,
                icon_end.getHeight() <= 500 ? icon_end.getHeight():500, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        Rect old = new Rect(0, 0, icon_end.getWidth(), icon_end.getHeight());

        canvas.drawBitmap(icon_end, null, old, p);

        if(batteryPercent != 0){
            RectF rectf = new RectF();
            // The bar spans the width minus width/7 and leaves the last seventh empty, and a
            // percent of 0 skips it. For example, width 70 gives b_w_split 9, and at 50 percent
            // right = 1 + (70 - 1 - 9) * 0.5 = 31.
            int b_w_split = old.width()/7 - 1;
            rectf.left = old.left + 1;
            rectf.top = old.top + 1;
            rectf.right = rectf.left + (old.width() - 1 - b_w_split) * (batteryPercent * 1.0f / 100.f);
            rectf.bottom = rectf.top + old.height() - 1 - 1;
            canvas.drawRect(rectf, p);
        }

        if(deviceItem.devInfoExt.getBatteryFlag() == 1){
            // The glyph is centred horizontally and stretched to the battery icon's height.
            int ww = (old.width() - icon_charge.getWidth())/2;
            canvas.drawBitmap(icon_charge, null, new Rect(ww, 0, ww + icon_charge.getWidth(),
                    icon_end.getHeight()), p);
        }
        return bitmap;
    }

}
