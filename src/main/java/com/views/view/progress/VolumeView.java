package com.views.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The volume dial of the volume overlay: a round panel with a ring whose arc (from the start
 * angle, clockwise) shows the volume of the maximum, the volume figure and an icon in the middle
 * and a line of text (the device name) under it. Style 1 draws the panel as a full circle, style
 * 0 as a rounded square.
 */
public class VolumeView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;

    private int volumeStyle;
    private int startAngle = 270;
    private int progress;
    private int max = 100;
    private String textLing = "";
    private Drawable image;

    public VolumeView(Context context) {
        this(context, null);
    }

    public VolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        bgPaint.setColor(0xBC000000);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.GRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(24 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        hintPaint.setColor(Color.LTGRAY);
        hintPaint.setTextSize(12 * density);
        hintPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setVolumeStyle(int style) {
        volumeStyle = style;
        invalidate();
    }

    public void setBGColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setHintTextColor(int color) {
        hintPaint.setColor(color);
        invalidate();
    }

    public void setProgressBGColor(int color) {
        ringPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /** The line of text under the dial (the device's name). */
    public void setTextLing(String text) {
        textLing = text == null ? "" : text;
        invalidate();
    }

    /** Where the arc starts, in degrees clockwise from three o'clock (270 is the top). */
    public void setStartAngel(int angle) {
        startAngle = angle;
        invalidate();
    }

    public void setImageResource(int resId) {
        image = resId == 0 ? null : getContext().getResources().getDrawable(resId, null);
        invalidate();
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (160 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        rect.set(left, top, left + size, top + size);
        if (volumeStyle == 1) {
            canvas.drawOval(rect, bgPaint);
        } else {
            canvas.drawRoundRect(rect, 12 * density, 12 * density, bgPaint);
        }
        float inset = size * 0.15f;
        rect.inset(inset, inset);
        canvas.drawArc(rect, 0, 360, false, ringPaint);
        canvas.drawArc(rect, startAngle, 360f * progress / max, false, progressPaint);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (image != null) {
            int half = (int) (12 * density);
            image.setBounds((int) cx - half, (int) (cy - 3 * half), (int) cx + half, (int) (cy - half));
            image.draw(canvas);
        }
        canvas.drawText(String.valueOf(progress), cx, cy + textPaint.getTextSize() / 3, textPaint);
        canvas.drawText(textLing, cx, cy + size * 0.5f - inset / 2, hintPaint);
    }
}
