/*
 * Draws a dial-style control: a grey track arc with a progress arc over it, a filled inner circle,
 * minus and plus bitmaps at the two ends of the arc, a label below, a dB reading in the centre and
 * a short indicator line at the progress end. onDraw calls the draw helpers in a fixed order
 * because later helpers read rectangles that earlier ones fill. onMeasure sizes the view from
 * WAApplication.applicationInstance.drawerMode rather than from the layout. A touch-down on either
 * bitmap only reports the current progress to the SeekbarListener. The value changes only when the
 * owner calls setProgress, which also feeds the dB text.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galsaza.app.WAApplication;
import config.ThemeColors;

public class CircleSeekbar extends View {

    /**
     * Arc value; currSweepRadius writes it back as maxProgress whenever it exceeds that bound
     * during drawing.
     */
    private int progress = 0;

    private int maxProgress = 100;

    private Paint progressBackPaint;

    private Paint progressForPaint;

    private Paint plusPaint;

    private Paint minusPaint;

    private Paint labelPaint;

    private Paint numberPaint;

    RectF progressForRectF;

    RectF progressBackRectF;

    RectF minusRectF;

    RectF plusRectF;

    RectF lableRectF;

    RectF numberRectF;

    SeekbarListener listener;

    // 起始角度
    int startProgressAngle = -210;

    // 弧度
    int sweepProgressAngle = 240;

    int width = 0;

    int height = 0;

    /**
     * Side length of the square that bounds both arcs, so the arc radius is half of it; onMeasure
     * replaces this default with four fifths of the measured width.
     */
    float radiu = 400;

    int minusColor;
    int plusColor;

    int progressForColor;
    int progressBackColor;

    String strLabel;

    Bitmap bmpPlus;

    Bitmap bmpMinus;

    private Paint linePaint;
    private Paint innerCirclePaint;

    // 是否可以接触滑动
    boolean bTouch = true;

    // Selects how the dB label is derived from the progress value (1-5)
    int mode_type = 1;
    /**
     * Copy of the last value passed to setProgress. It is never clamped and is read only to build
     * the centre dB text.
     */
    private int dBValue;
    private Context context;
    final int mTouchWidth = 100;

    public CircleSeekbar(Context context) {
        this(context, null);
        this.context = context;
        init();
    }

    // Point on a circle around the center at the given angle (offset by 30 degrees)
    private float[] calculatePointPosition(float newAngle) {
        // With radiu 400 the circle radius is 192, so angle 0 gives (166, -96) and angle 240 gives
        // (-166, -96). Callers negate the result, which turns angle a into a+150 degrees on the
        // canvas (clockwise, y down), matching the arc's own angle under the default start of
        // -210.
        float[] po = new float[2];
        double mphalftextrad = (int) (radiu * 0.48);
        po[0] = (float) ((mphalftextrad) * Math.cos(Math.toRadians(newAngle - 30F)));
        po[1] = (float) ((mphalftextrad) * Math.sin(Math.toRadians(newAngle - 30F)));
        return po;
    }

    /**
     * Converts progress to degrees of arc in integer math; for example, progress 5 of 10 over a
     * 240-degree sweep gives 120. Progress of zero or less, or a max of zero or less, gives 0.
     */
    private int currSweepRadius() {
        if (progress <= 0 || maxProgress <= 0)
            return 0;
        if (progress >= maxProgress)
            progress = maxProgress;
        return progress * sweepProgressAngle / maxProgress;
    }

    private void drawInnerCircle(Canvas canvas) {
        // The inner disc's radius is 0.38 of the view width, and the disc is centred on the view.
        int r = (int) (width * 0.38);
        canvas.drawCircle(width >> 1, height >> 1, r, innerCirclePaint);
    }

    private void drawLable(Canvas canvas) {
        if (lableRectF == null)
            lableRectF = new RectF();

        // Reads progressBackRectF, so this must run after drawProgressBackColor has positioned it.
        // The text is centred on x, and its baseline sits 20 pixels above the bottom edge.
        lableRectF.left = progressBackRectF.centerX();
        lableRectF.top = height - 20;
        canvas.drawText(strLabel, lableRectF.left, lableRectF.top, labelPaint);
    }

    /**
     * 绘制线
     *
     * @param canvas
     */
    private void drawLine(Canvas canvas) {
        canvas.save();

        // The end point lies 0.48·radiu from the centre at the progress angle. The line runs from
        // half that distance to the full distance, so with radiu 400 it spans 96 to 192 pixels
        // from the centre.
        float[] posi = calculatePointPosition(currSweepRadius());
        float pX1 = (-posi[0] / 2), pY1 = (-posi[1] / 2);
        float pX2 = -posi[0], pY2 = -posi[1];

        // The points above are relative to the centre, so the canvas is moved there for the draw
        // and restored afterwards.
        canvas.translate(width / 2, height / 2);
        canvas.drawLine(pX1, pY1, pX2, pY2, linePaint);

        canvas.restore();
    }

    /**
     * 绘制+/-
     *
     * @param canvas
     */
    private void drawPlusMinus(Canvas canvas) {
        canvas.save();

        if (minusRectF == null)
            minusRectF = new RectF();

        float pointY1, pointX1, pointY2, pointX2;
        float angle = 0;
        // Angle 0 maps to the start of the arc (lower left under the default angles), where the
        // minus bitmap goes.
        float[] posi = calculatePointPosition(angle);
        pointX1 = -posi[0];
        pointY1 = -posi[1];

        canvas.translate(width / 2, height / 2);

        // The rectangles are kept in centre-relative coordinates, the same frame that
        // isInMinusRect and isInPlusRect convert touches into. Each bitmap is centred horizontally
        // on the arc end, with its top edge half its height below the end point. With no bitmap,
        // the rectangle keeps its earlier bounds.
        if (bmpMinus != null) {
            minusRectF.left = pointX1 - bmpMinus.getWidth() / 2;
            minusRectF.top = pointY1 + bmpMinus.getHeight() / 2;

            minusRectF.right = minusRectF.left + bmpMinus.getWidth();
            minusRectF.bottom = minusRectF.top + bmpMinus.getHeight();
        }

        // +
        if (plusRectF == null)
            plusRectF = new RectF();

        // The full sweep angle maps to the far end of the arc (lower right under the default
        // angles), where the plus bitmap goes.
        angle = sweepProgressAngle;
        posi = calculatePointPosition(angle);
        pointX2 = -posi[0];
        pointY2 = -posi[1];

        if (bmpPlus != null) {
            plusRectF.left = pointX2 - bmpPlus.getWidth() / 2;
            plusRectF.top = pointY2 + bmpPlus.getHeight() / 2;

            plusRectF.right = plusRectF.left + bmpPlus.getWidth();
            plusRectF.bottom = plusRectF.top + bmpPlus.getHeight();
        }

        if (bmpMinus != null) {
            canvas.drawBitmap(bmpMinus, minusRectF.left, minusRectF.top, minusPaint);
        }

        if (bmpPlus != null) {
            canvas.drawBitmap(bmpPlus, plusRectF.left, plusRectF.top, plusPaint);
        }
        canvas.restore();
    }

    /**
     * 绘制进度条
     *
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {

        if (progressForRectF == null)
            progressForRectF = new RectF();

        // Both arcs share a square of side radiu centred in the view; for example, width 500,
        // height 650 and radiu 400 give left 50 and top 125.
        progressForRectF.left = ((int) (width - radiu)) >> 1;
        progressForRectF.top = ((int) (height - radiu)) >> 1;
        progressForRectF.right = progressForRectF.left + radiu;
        progressForRectF.bottom = progressForRectF.top + radiu;

        int sweepAngle = currSweepRadius();
        // A zero sweep draws nothing here, leaving only the grey track.
        if (sweepAngle == 0)
            return;

        canvas.drawArc(progressForRectF, (float) startProgressAngle, (float) sweepAngle, false, progressForPaint);
    }

    private void drawProgressBackColor(Canvas canvas) {

        if (progressBackRectF == null)
            progressBackRectF = new RectF();
        progressBackRectF.left = ((int) (width - radiu)) >> 1;
        progressBackRectF.top = ((int) (height - radiu)) >> 1;
        progressBackRectF.right = progressBackRectF.left + radiu;
        progressBackRectF.bottom = progressBackRectF.top + radiu;
        // onDraw draws this full-length track before the progress arc, so the progress arc paints
        // over it.
        canvas.drawArc(progressBackRectF, (float) startProgressAngle, (float) sweepProgressAngle, false, progressBackPaint);
    }

    private void drawdBValue(Canvas canvas) {

        if (numberRectF == null)
            numberRectF = new RectF();

        numberRectF.left = progressBackRectF.centerX();
        numberRectF.top = progressBackRectF.centerY();
        // Moving the baseline down by half of the ascent plus descent centres the digits
        // vertically on the arc centre.
        float fontTotalHeight = Math.abs(numberPaint.ascent() + numberPaint.descent());
        fontTotalHeight = fontTotalHeight / 2;
        numberRectF.top += fontTotalHeight;

        String strValue = "";
        // Each mode maps the raw value to dB around its own zero point. Modes 1 and 3 centre on 5
        // at 2 dB per step (8 gives +6dB, 2 gives -6dB). Mode 2 treats both 6 and 7 as 0dB (9
        // gives +4dB, 3 gives -6dB). Modes 4 and 5 centre on 5 and 7 at 1 dB per step (7 gives
        // +2dB in mode 4). Any other mode draws no text.
        if (mode_type == 1) {
            if (dBValue > 5) {
                final int value = (dBValue - 5) * 2;
                strValue = "+" + value + "dB";
            } else if (dBValue < 5) {
                final int value = (5 - dBValue) * 2;
                strValue = "-" + value + "dB";
            } else if (dBValue == 5) {
                strValue = "0dB";
            }

            canvas.drawText(strValue, numberRectF.left, numberRectF.top, numberPaint);
        } else if (mode_type == 2) {
            if (dBValue > 7) {
                final int value = (dBValue - 7) * 2;
                strValue = "+" + value + "dB";
            } else if (dBValue < 6) {
                final int value = (6 - dBValue) * 2;
                strValue = "-" + value + "dB";
            } else if (dBValue == 7 || dBValue == 6) {
                strValue = "0dB";
            }

            canvas.drawText(strValue, numberRectF.left, numberRectF.top, numberPaint);
        } else if (mode_type == 3) {
            if (dBValue > 5) {
                final int value = (dBValue - 5) * 2;
                strValue = "+" + value + "dB";
            } else if (dBValue < 5) {
                final int value = (5 - dBValue) * 2;
                strValue = "-" + value + "dB";
            } else if (dBValue == 5) {
                strValue = "0dB";
            }

            canvas.drawText(strValue, numberRectF.left, numberRectF.top, numberPaint);
        } else if (mode_type == 4) {
            if (dBValue > 5) {
                final int value = (dBValue - 5);
                strValue = "+" + value + "dB";
            } else if (dBValue < 5) {
                final int value = (5 - dBValue);
                strValue = "-" + value + "dB";
            } else if (dBValue == 5) {
                strValue = "0dB";
            }

            canvas.drawText(strValue, numberRectF.left, numberRectF.top, numberPaint);
        } else if (mode_type == 5) {
            if (dBValue > 7) {
                final int value = (dBValue - 7);
                strValue = "+" + value + "dB";
            } else if (dBValue < 7) {
                final int value = (7 - dBValue);
                strValue = "-" + value + "dB";
            } else if (dBValue == 7) {
                strValue = "0dB";
            }

            canvas.drawText(strValue, numberRectF.left, numberRectF.top, numberPaint);
        }
    }

    private void init() {
        // Both arc paints use the same 10-pixel stroke, so the progress arc lies exactly over the
        // track; the setters can later replace the colours.
        progressBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressBackPaint.setStyle(Paint.Style.STROKE);
        progressBackPaint.setStrokeWidth(10);
        progressBackPaint.setColor(Color.LTGRAY);

        progressForPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressForPaint.setStyle(Paint.Style.STROKE);
        progressForPaint.setStrokeWidth(10);
        progressForPaint.setColor(ThemeColors.primaryColor);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(10);
        linePaint.setColor(ThemeColors.primaryColor);

        innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerCirclePaint.setStyle(Paint.Style.FILL);
        innerCirclePaint.setColor(Color.parseColor("#ededee"));

        plusPaint = new Paint();
        plusPaint.setStyle(Paint.Style.FILL);
        plusPaint.setStrokeWidth(6f);
        plusPaint.setColor(Color.LTGRAY);
        plusPaint.setTextSize(100);
        plusPaint.setTextAlign(Paint.Align.CENTER);

        minusPaint = new Paint();
        minusPaint.setStyle(Paint.Style.FILL);
        minusPaint.setStrokeWidth(6f);
        minusPaint.setColor(Color.LTGRAY);
        minusPaint.setTextSize(100);
        minusPaint.setTextAlign(Paint.Align.CENTER);

        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setStrokeWidth(6f);
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextSize(60);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        numberPaint = new Paint();
        numberPaint.setStyle(Paint.Style.FILL);
        numberPaint.setStrokeWidth(6f);
        numberPaint.setColor(Color.parseColor("#8b8b8c"));
        numberPaint.setTextSize(80);
        numberPaint.setTextAlign(Paint.Align.CENTER);

        // These start empty and get their real bounds on the first draw.
        progressBackRectF = new RectF(0, 0, 0, 0);
        progressForRectF = new RectF(0, 0, 0, 0);
    }

    private boolean isInMinusRect(float x, float y) {
        // Touches arrive in view coordinates. Subtracting half the size, with integer division,
        // moves them into the centre-relative frame used when minusRectF was filled.
        x = x - width / 2;
        y = y - height / 2;
        if (x >= minusRectF.left && x <= minusRectF.right && y >= minusRectF.top && y <= minusRectF.bottom)
            return true;
        return false;
    }

    private boolean isInPlusRect(float x, float y) {
        x = x - width / 2;
        y = y - height / 2;
        if (x >= plusRectF.left && x <= plusRectF.right && y >= plusRectF.top && y <= plusRectF.bottom)
            return true;
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        drawProgressBackColor(canvas);
        drawProgress(canvas);
        drawInnerCircle(canvas);
        drawPlusMinus(canvas);
        drawLable(canvas);
        drawdBValue(canvas);
        drawLine(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        // The layout's measure specs are replaced here, so the sizes taken from getDefaultSize
        // above are overwritten. The height is 1.3 times the side, and radiu is four fifths of the
        // side; for example, drawerMode 1000 gives 500 by 650 with radiu 400.
        int side = WAApplication.applicationInstance.drawerMode / 2;
        int sideHeight = (int) (side * 1.3f);
        setMeasuredDimension(side, sideHeight);
        this.width = side;
        this.height = sideHeight;
        this.radiu = side * 4 / 5;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch turned off the event is still consumed, so it does not pass to views
        // underneath.
        if (bTouch == false)
            return true;

        float mX = event.getX();
        float mY = event.getY();

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Only the down action is handled. A press on minus at zero or on plus at
                // maxProgress is ignored; otherwise the listener gets the current value, and the
                // view itself leaves progress unchanged.
                if (isInMinusRect(mX, mY)) {
                    if (progress <= 0)
                        return true;

                    if (listener != null)
                        listener.onMinusClick(progress);
                } else if (isInPlusRect(mX, mY)) {
                    if (progress >= maxProgress)
                        return true;

                    if (listener != null)
                        listener.onPlusClick(progress);
                }
                break;

            default:
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    public void setBmpMinus(Bitmap bmpMinus) {
        this.bmpMinus = bmpMinus;
        invalidate();
    }

    public void setBmpPlus(Bitmap bmpPlus) {
        this.bmpPlus = bmpPlus;
        invalidate();
    }

    public void setLabel(final String label) {
        strLabel = label;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setMinusColor(int minus) {
        minusColor = minus;
        minusPaint.setColor(minus);
        invalidate();
    }

    /**
     * Unlike the other setters this does not call invalidate, so the new dB mapping appears on the
     * next redraw.
     */
    public void setMode_type(int mode_type) {
        this.mode_type = mode_type;
    }

    /**
     * An overload of View.setOnTouchListener with a different parameter type. It sets only the
     * plus/minus listener and leaves View's own touch listener as it was.
     */
    public void setOnTouchListener(SeekbarListener listener) {
        this.listener = listener;
    }

    public void setPlusColor(int plus) {
        plusColor = plus;
        plusPaint.setColor(plus);
        invalidate();
    }

    /**
     * Sets both the arc value and the dB text value; only the arc copy is later clamped, by
     * currSweepRadius.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        this.dBValue = progress;
        invalidate();
    }

    public void setProgressBackColor(int progressBack) {
        progressBackColor = progressBack;
        progressBackPaint.setColor(progressBack);
        invalidate();
    }

    public void setProgressForColor(int progressFor) {
        progressForColor = progressFor;
        progressForPaint.setColor(progressFor);
        invalidate();
    }

    public void setProgressRadiu(int radiu) {
        this.radiu = radiu;
        invalidate();
    }

    public void setStartAngle(int start) {
        this.startProgressAngle = start;
        invalidate();
    }

    public void setSweepAngle(int sweep) {
        sweepProgressAngle = sweep;
        invalidate();
    }

    public void setbTouch(boolean bTouch) {
        this.bTouch = bTouch;
        invalidate();
    }

    public CircleSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        init();

    }

    public CircleSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * Both callbacks receive the progress as it was at the press, before any change.
     */
    public interface SeekbarListener {
        void onMinusClick(int value);

        void onPlusClick(int value);
    }

}
