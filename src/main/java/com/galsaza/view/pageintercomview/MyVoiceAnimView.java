/*
 * Draws a row of vertical bars that rise and fall as a voice-level animation, redrawn on a Timer
 * while started. startAnim seeds the height and schedules postInvalidate calls. Each onDraw walks
 * the bars left to right and carries preHeight from bar to bar and from frame to frame, so the
 * pattern shifts between redraws. stopAnim cancels the timer and makes onDraw skip the bars.
 */
package com.galsaza.view.pageintercomview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.attrs.AttrIds;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

import java.util.Timer;
import java.util.TimerTask;

public class MyVoiceAnimView extends View {
    private int lineColor  = WAApplication.applicationInstance.getResources().getColor(R.color.blue);

    private Timer	  		animTimer          	= null;
    private boolean      	bStartAnim         	= false;
    private int spaceWidth = 15;
    private int lineWidth = 15;//线条宽度
    private final int ABS_HEIGHT = 70;//绝对高度
    /**
     * Number of height steps across ABS_HEIGHT, not the number of bars drawn; it must be at least
     * 2, since onDraw divides by LINE_COUNT - 1.
     */
    private int LINE_COUNT = 5;
    private final int WU_CHA = 10;
    /**
     * Height of the next bar, kept between frames.
     */
    private int preHeight = 0;//前一个值
    private int refreshInterval = 280;
    /**是否连续增大**/
    private boolean normal = true;
    public MyVoiceAnimView(Context context) {
        super(context);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int getHeight = getHeight();
        int getWidth = getWidth();
        // Bars are as many as fit in the width: 300 px with 15 px bars and 15 px gaps gives 10.
        int lineCount = getWidth / (lineWidth + spaceWidth);

        //绝对起点坐标
        int startY = getHeight - ABS_HEIGHT;
        // Example: a 200 px view gives startY 130 and, with LINE_COUNT 5, a step of 70 / 4 = 17
        // px.
        int heightPer = (getHeight - startY) / (LINE_COUNT - 1);

        if (bStartAnim) {
            Paint linePaint = new Paint();
            linePaint.setColor(lineColor);
            int leftX = 0;
            for (int i = 0; i < lineCount; i++) {
                float left = leftX;
                float right = leftX + lineWidth;
                float top = 0;
                float bottom = 0;
                // Past the view height the bar drops one step below it and the direction flips to
                // shrinking, e.g. 215 in a 200 px view becomes 183.
                if (preHeight > getHeight) {
                    preHeight = getHeight - heightPer;
                    normal = false;
                }
                if (preHeight >= startY) {
                    // the stepped value is only compared, preHeight itself is kept
                    int nextHeight = preHeight + WU_CHA;
                    if (nextHeight < startY) {
                        preHeight = startY + heightPer;
                        normal = true;
                    }
                } else {
                    // Below startY the bar restarts one step above it and grows again, e.g. 115
                    // becomes 147 when startY is 130.
                    preHeight = startY + heightPer;
                    normal = true;
                }

                if (normal) {
                    //当前变化高度
                    int upDownHeight = (getHeight - preHeight) / 2;
                    top = upDownHeight;
                    bottom = preHeight + upDownHeight;
                    preHeight += heightPer ;
                } else {
                    //当前变化高度
                    int upDownHeight = (getHeight - preHeight) / 2;
                    top = upDownHeight;
                    bottom = preHeight + upDownHeight;
                    preHeight -= heightPer ;
                }
                leftX += (lineWidth + spaceWidth);
                canvas.drawRect(left, top, right, bottom, linePaint);
            }

        }
    }
    /**
     * Seeds preHeight with the lowest bar height; if called before layout, when getHeight() is 0,
     * the seed is negative and the first frame resets it to startY + heightPer. Any running timer
     * is cancelled first, so repeated calls keep only one.
     */
    public void startAnim() {
        bStartAnim = true;
        preHeight = getHeight() - ABS_HEIGHT;
        if (null != animTimer) {
            animTimer.cancel();
            animTimer = null;
        }
        animTimer = new Timer();
        animTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so postInvalidate is used to
                // request the redraw on the UI thread.
                postInvalidate();
            }
        }, 0L, refreshInterval);
    }

    public void stopAnim() {
        bStartAnim = false;
        if (null != animTimer) {
            animTimer.cancel();
            animTimer = null;
        }
    }
    public MyVoiceAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor reads the styled attributes, by index: 0 colour, 1 LINE_COUNT, 2
     * refresh interval in ms, 3 bar width; the other two constructors keep the defaults.
     */
    public MyVoiceAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.myVoiceAnimView, defStyle, 0);
        lineColor = a.getColor(0, WAApplication.applicationInstance.getResources().getColor(R.color.blue));
        lineWidth = a.getInteger(3, 15);
        LINE_COUNT = a.getInteger(1, 5);
        refreshInterval = a.getInt(2,280);
        a.recycle();
    }
}
