/*
 * Draws one line of hint text, centred horizontally near the top of the view, in a colour and
 * pixel size that callers can change; each setter stores the value and triggers a redraw.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.galsaza.Stream.R;

public class EndReleaseView extends View {
    private Paint paint = new Paint();

    private String hintText = "";
    /**
     * Field initializers run after View's constructor returns, so getResources() is usable here;
     * the size is in pixels.
     */
    private int textSize = getResources().getDimensionPixelSize(R.dimen.font_16);//字体大小
    /**
     * Holds the resolved text colour, which onDraw applies on every draw.
     */
    private int textColor = getResources().getColor(R.color.white);//字体颜色

    public EndReleaseView(Context context) {
        super(context);
    }

    public EndReleaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndReleaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // w holds the height and h the width; only h is used, for horizontal centring.
        int w = this.getHeight();
        int h = this.getWidth();
        paint.setColor(textColor);
        paint.setTypeface(android.graphics.Typeface.DEFAULT);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);//字体大小
        Rect rect = new Rect();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setDither(true);
        paint.getTextBounds(hintText, 0, hintText.length(), rect);
        // x = (width - text width) / 2, so a 100 px text in a 400 px view starts at 150; the
        // baseline is the text's bound height, keeping the glyphs near the top edge.
        canvas.drawText(hintText, (h - rect.width()) / 2, rect.height(), paint);
        // Reset runs after every draw; the next draw sets the paint up again from textColor,
        // which setTextColor updates.
        paint.reset();
    }

    //设置提示文字
    public void setHintText(String hintText) {
        // hintText must not be null, as onDraw calls its length().
        this.hintText = hintText;
        invalidate();
    }

    //设置字体颜色
    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    //设置字体大小
    public void setTextSize(int size) {
        this.textSize = size;
        invalidate();
    }
}
