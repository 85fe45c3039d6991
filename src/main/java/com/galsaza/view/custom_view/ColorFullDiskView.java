/*
 * Shows a colour disk bitmap with a draggable marker and reports the colour under the finger. init
 * loads both skin bitmaps and sizes their drawn rectangles at 1.5 times the bitmap size. onDraw
 * shifts the canvas to centre the disk in the padded area, and onTouchEvent subtracts the same
 * shift, so touches land in disk coordinates. Accepted touches go to moved, which stores the
 * marker position that onDraw reads back and calls calculateColor, which samples the source
 * bitmap, stores mColor for getColor and notifies the listener.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalsabex.SkinUtils;

public class ColorFullDiskView extends View {
    private float centerX, centerY;

    // 画笔
    private Paint mPointPaint;
    private Paint mTestPaint;
    private int mColor;

    private OnColorChangedListener mListener;

    public interface OnColorChangedListener {

        void onColorChanged(int color);

    }

    /**
     * Scale from bitmap pixels to drawn pixels; calculateColor divides by it to map back, so a 200
     * px source is drawn 300 px wide and a touch at 150 reads source pixel 100.
     */
    private static final float DSTMULTIPLE = 1.5f;

    Bitmap bitmapBG = null;
    Rect bgRectSrc;
    RectF bgRectDst;
    int bgW = 0;
    int bgH = 0;

    Bitmap thumb = null;
    Rect thumbRectSrc;
    RectF thumbRectDst;

    int thumbW = 0;
    int thumbH = 0;
    private float markPointX;
    private float markPointY;

    public int getColor() {
        return mColor;
    }

    public void setCurrColorPos(int color) {


    }

    public ColorFullDiskView(Context context) {
        super(context);
        init();
    }

    public ColorFullDiskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorFullDiskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointPaint.setColor(Color.WHITE);
        mTestPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BitmapDrawable drawable = (BitmapDrawable) SkinUtils.getDrawableByName("light_adjustment_color");
        bitmapBG = drawable.getBitmap();
        if (bitmapBG != null) {
            bgW = (int) (bitmapBG.getWidth() * DSTMULTIPLE);
            bgH = (int) (bitmapBG.getHeight() * DSTMULTIPLE);
            
            bgRectSrc = new Rect(0, 0, bitmapBG.getWidth(), bitmapBG.getHeight());
            bgRectDst = new RectF(0, 0, bgW, bgH);

        }

        BitmapDrawable thumbDrawable = (BitmapDrawable) SkinUtils.getDrawableByName("light_adjustment_choosecolor");
        thumb = thumbDrawable.getBitmap();
        if (thumb != null) {
            thumbW = (int) (thumb.getWidth() * DSTMULTIPLE);
            thumbH = (int) (thumb.getHeight() * DSTMULTIPLE);
            
            thumbRectSrc = new Rect(0, 0, thumb.getWidth(), thumb.getHeight());
            thumbRectDst = new RectF(0, 0, thumbW, thumbH);

            // Starts the marker centred on the disk, because onDraw subtracts half the marker size
            // from this point.
            markPointX = bgRectDst.right / 2;
            markPointY = bgRectDst.bottom / 2;

        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Subtracts the same offset onDraw translates by, so (0,0) is the disk's top-left; with a
        // 500 px inner width and bgW 300 the offset is 100, and a touch at 250 gives x = 150.
        float x = event.getX() - (getWidth() - getPaddingLeft() - getPaddingRight() - bgW) / 2;
        float y = event.getY() - (getHeight() - getPaddingTop() - getPaddingBottom() - bgH) / 2;

        // Accepts only points closer than bgW/2 - thumbW/2 to (bgW/2 + thumbW/2, bgH/2 +
        // thumbW/2); with bgW = bgH = 300 and thumbW = 30 that is radius 135 around (165, 165).
        // Returning false leaves the event unconsumed.
        if (!isValidColor(x, y, bgW / 2 + thumbW / 2, bgH / 2 + thumbW / 2, bgW / 2 - thumbW / 2))
            return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                moved(x, y);
                break;
            case MotionEvent.ACTION_UP:
                moved(x, y);
                break;
        }
        return true;
    }

    private void moved(float x, float y) {
        // The point is stored half a marker up and left of the touch, and onDraw subtracts another
        // half, so the drawn marker spans x - thumbW to x horizontally.
        markPointX = x - thumbW / 2;
        markPointY = y - thumbH / 2;

        calculateColor((int) x, (int) y);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int width = getWidth() - paddingLeft - paddingRight;
        int height = getHeight() - paddingTop - paddingBottom;
        
        // Centres the scaled disk in the padded area; the marker and the disk are drawn in this
        // shifted space, and touch coordinates are shifted the same way in onTouchEvent.
        canvas.translate((width - bgW) / 2, (height - bgH) / 2);
        centerX = Math.min(width, height) / 2;
        centerY = height / 2;

        canvas.drawBitmap(bitmapBG, bgRectSrc, bgRectDst, mPointPaint);

        thumbRectDst.left = markPointX - thumbW / 2;
        thumbRectDst.right = thumbRectDst.left + thumbW;
        thumbRectDst.top = markPointY - thumbH / 2;
        thumbRectDst.bottom = thumbRectDst.top + thumbH;
        canvas.drawBitmap(thumb, thumbRectSrc, thumbRectDst, mPointPaint);
    }

    // 判断点是否在以(centerX, centerY)为圆心、radius为半径的圆内
    public boolean isValidColor(double x, double y, int centerX, int centerY, int radius) {
        // Absolute differences, then Euclidean distance; the test is strict, so with centre (0, 0)
        // and radius 5 the point (3, 4) is rejected.
        double dx = x > centerX ? x - centerX : centerX - x;
        double dy = y > centerY ? y - centerY : centerY - y;
        double distance = Math.sqrt(dx * dx + dy * dy);
        return distance < radius;
    }

    private void calculateColor(int x, int y) {
        if (bitmapBG == null) return;


        int height = bgH;
        int width = bgW;

        boolean exitFor = false;
        int currColor = 0;

        // 在放大后的色盘范围内查找触摸点，并从原图取对应像素颜色
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // A match exists only when 0 <= x < bgW and 0 <= y < bgH, so the scan acts as a
                // bounds check; break leaves only the inner loop, but no later cell can match. For
                // bgW = 300, a touch at (150, 150) reads source pixel (100, 100).
                if (j == x && i == y ) {
                    if (isValidColor(x, y, bgW / 2, bgH / 2, bgW / 2)) {
                        currColor = bitmapBG.getPixel((int) (x / DSTMULTIPLE), (int) (y / DSTMULTIPLE));
                        exitFor = true;
                        break;
                    }
                }
            }
        }

        // Touches outside the scaled bitmap or its circle leave mColor unchanged and call no
        // listener.
        if (exitFor == false) return;

        // A pixel value of 0, fully transparent black, is reported as white.
        mColor = currColor == 0 ? Color.WHITE : currColor;

        if (mListener != null) {
            mListener.onColorChanged(mColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // A wrap_content dimension becomes 500 px while an exact one keeps its size; when neither
        // is AT_MOST the size from super.onMeasure stands.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {

            setMeasuredDimension(500, 500);

        } else if (widthMode == MeasureSpec.AT_MOST)

        {

            setMeasuredDimension(500, heightSize);

        } else if (heightMode == MeasureSpec.AT_MOST)

        {

            setMeasuredDimension(widthSize, 500);

        }

    }

    /**
     * The listener is called from calculateColor for each accepted down, move or up event that
     * yields a colour.
     */
    public void setImageTouchListener(OnColorChangedListener listener) {
        this.mListener = listener;
    }
}
