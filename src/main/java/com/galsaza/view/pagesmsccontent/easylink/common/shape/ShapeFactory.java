package com.galsaza.view.pagesmsccontent.easylink.common.shape;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * 图形工厂
 */

public class ShapeFactory {
    /**
     *
     * @param strokeWidth 描边width
     * @param strokeColor 描边颜色
     * @param fillSize 圆形实心区域的尺寸
     * @param isStrokeFilled 实心圆是否充满
     * @param fillColor 实心圆填充颜色
     * @param alpha 透明度
     */
    public GradientDrawable createOval(int strokeWidth,int strokeColor,int fillSize,boolean isStrokeFilled,int fillColor,int alpha){
        // fillSize sets both width and height, so the oval is always a circle at its intrinsic
        // size.
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setShape(GradientDrawable.OVAL);
        pressedDrawable.setSize(fillSize,fillSize);
        pressedDrawable.setStroke(strokeWidth,strokeColor);
        if(isStrokeFilled){
            pressedDrawable.setColor(fillColor);
        }else{
            // When not filled only the stroke ring is drawn.
            pressedDrawable.setColor(Color.TRANSPARENT);
        }
        // Alpha is 0 to 255 and applies to the whole drawable, stroke and fill together.
        pressedDrawable.setAlpha(alpha);
        return pressedDrawable;
    }
    /**
     *
     * @param strokeWidth 描边width
     * @param strokeColor 描边颜色
     * @param cornerSize 圆角的尺寸
     * @param isStrokeFilled 是否填充
     * @param fillColor 填充颜色
     * @param alpha 透明度
     */
    public GradientDrawable createRoundRect(int strokeWidth,int strokeColor,int cornerSize,boolean isStrokeFilled,int fillColor,int alpha){
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setShape(GradientDrawable.RECTANGLE);
        // cornerSize is the radius in pixels; 0 gives square corners.
        pressedDrawable.setCornerRadius(cornerSize);
        pressedDrawable.setStroke(strokeWidth,strokeColor);
        if(isStrokeFilled){
            pressedDrawable.setColor(fillColor);
        }else{
            pressedDrawable.setColor(Color.TRANSPARENT);
        }
        pressedDrawable.setAlpha(alpha);
        return pressedDrawable;
    }
}
