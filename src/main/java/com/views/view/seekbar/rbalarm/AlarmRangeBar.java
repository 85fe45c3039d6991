package com.views.view.seekbar.rbalarm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A horizontal bar of evenly spaced ticks, one for each entry of the bar texts (index to label,
 * the label written under its tick), with one thumb that sits on a tick. Dragging the thumb
 * reports each tick it passes (onIndexChanging); letting go snaps it to the nearest tick and
 * reports that one (onIndexSelected).
 */
public class AlarmRangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onIndexSelected(AlarmRangeBar bar, int index);

        void onIndexChanging(AlarmRangeBar bar, int index);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private Map<Integer, String> barTexts = new HashMap<>();
    private OnRangeBarChangeListener listener;
    private int thumbIndex;
    private float thumbX = -1;

    public AlarmRangeBar(Context context) {
        this(context, null);
    }

    public AlarmRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        barPaint.setStrokeWidth(2 * density);
        barPaint.setColor(Color.GRAY);
        thumbPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setMinimumHeight((int) (48 * density));
    }

    public void setBarTexts(HashMap<Integer, String> barTexts) {
        this.barTexts = barTexts == null ? new HashMap<Integer, String>() : barTexts;
        thumbIndex = Math.max(0, Math.min(thumbIndex, tickCount() - 1));
        invalidate();
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        thumbPaint.setColor(color);
        invalidate();
    }

    /** Puts the thumb on the tick at index, without telling the listener. */
    public void setThumbIndices(int index) {
        thumbIndex = Math.max(0, Math.min(index, tickCount() - 1));
        thumbX = -1;
        invalidate();
    }

    public int getThumbIndex() {
        return thumbIndex;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    private int tickCount() {
        return Math.max(1, barTexts.size());
    }

    private float margin() {
        return 16 * density;
    }

    private float tickX(int index) {
        int count = tickCount();
        return count == 1 ? getWidth() / 2f
                : margin() + (getWidth() - 2 * margin()) * index / (count - 1);
    }

    private int nearestIndex(float x) {
        int count = tickCount();
        if (count == 1 || getWidth() <= 2 * margin()) {
            return 0;
        }
        int index = Math.round((x - margin()) * (count - 1) / (getWidth() - 2 * margin()));
        return Math.max(0, Math.min(count - 1, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barY = getHeight() / 3f;
        canvas.drawLine(tickX(0), barY, tickX(tickCount() - 1), barY, barPaint);
        for (int i = 0; i < tickCount(); i++) {
            float x = tickX(i);
            canvas.drawLine(x, barY - 4 * density, x, barY + 4 * density, barPaint);
            String text = barTexts.get(i);
            if (text != null) {
                canvas.drawText(text, x, barY + 20 * density, textPaint);
            }
        }
        canvas.drawCircle(thumbX >= 0 ? thumbX : tickX(thumbIndex), barY, 8 * density, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = Math.max(tickX(0), Math.min(tickX(tickCount() - 1), event.getX()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb jumps to the finger
            case MotionEvent.ACTION_MOVE: {
                thumbX = x;
                int index = nearestIndex(x);
                if (index != thumbIndex) {
                    thumbIndex = index;
                    if (listener != null) {
                        listener.onIndexChanging(this, index);
                    }
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
                thumbIndex = nearestIndex(x);
                thumbX = -1;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                if (listener != null) {
                    listener.onIndexSelected(this, thumbIndex);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                thumbX = -1;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
