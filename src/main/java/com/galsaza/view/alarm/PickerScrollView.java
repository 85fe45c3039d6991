/*
 * Draws a vertically scrolling picker. The item at index mCurrentSelected is drawn at the centre,
 * large and opaque, and its neighbours above and below shrink along a parabola the further they
 * are from the centre. Dragging changes the offset mMoveLen, and each time the offset passes half
 * a row the data list rotates by one item, so the centre item's index never changes. On release, a
 * Timer-driven RefreshTask posts to updateHandler every 10 ms. The handler eases the offset back
 * to zero and then notifies the OnPickerSelectListener.
 */
package com.galsaza.view.alarm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galsaza.view.alarm.bean.ItemPicker;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({"HandlerLeak", "ClickableViewAccessibility"})
public class PickerScrollView extends View {

    public static final String TAG = "PickerView";

    // Read once while the object is built, so a later setId call does not change this field.
    public int id = getId();

    /**
     * 单位移动距离 = 最小字号*MARGIN_ALPHA
     */
    public static final float MARGIN_ALPHA = 2.2f;

    /**
     * 自动回弹滚动速度
     */
    public static final float SPEED = 45f;

    /**
     * 滚动选择器数据list
     */
    private List<ItemPicker> mDataList;

    /**
     * paint画笔
     */
    private Paint mPaint;

    /**
     * 刷新界面
     */
    private RefreshTask mTask;

    // Measured height. Half of it is both the centre line and the offset at which parabola()
    // reaches zero.
    private int mViewHeight;

    private int mViewWidth;

    /**
     * 选择监听
     */
    private OnPickerSelectListener mSelectListener;

    /**
     * 当前选中偏移量
     */
    private float mMoveLen;

    /**
     * 上次触摸的Y坐标
     */
    private float mLastDownY;

    // Index of the item drawn at the centre. setData puts it at size/2, and scrolling keeps it
    // there by rotating mDataList rather than changing the index.
    private int mCurrentSelected;

    // Each view creates its own Timer in init, and RefreshTask runs on that timer's background
    // thread.
    private Timer timer;

    // Stays false until onMeasure has set the view size, so onDraw draws nothing before then.
    private boolean isInit = false;

    public PickerScrollView(Context context) {
        super(context);
        init();
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        timer = new Timer();
        mMoveLen = 0;
        mDataList = new ArrayList<ItemPicker>();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Style.FILL);
        mPaint.setTextAlign(Align.CENTER);

        // Starts from the shared theme colour; setTextColor replaces it.
        mColorText = ThemeColors.listTextColor;
        mPaint.setColor(mColorText);
    }

    // Size used when the centre item has zero offset. setmMaxTextSize changes it without
    // redrawing.
    private float mMaxTextSize = 38.888F;

    // Smallest text size. It also sets the row spacing, MARGIN_ALPHA times this value, which is
    // about 22.0 px with the default 10.001.
    private float mMinTextSize = 10.001F;

    // Alpha runs from 255 at the centre down to 120, which is also the fixed alpha of every
    // non-centre row.
    private float mMaxTextAlpha = 255;
    private float mMinTextAlpha = 120;
    private int mColorText = -1;


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!isInit) return;

        drawData(canvas);
    }

    private void drawData(Canvas canvas) {
        // 先绘制选中的text再往上往下绘制其余的text
        float scale = parabola(mViewHeight / 2.0f, mMoveLen);
        // A scale of 1 at zero offset gives size 38.888 and alpha 255. As the centre item is
        // dragged away, size and alpha fall toward 10.001 and 120.
        float size = (mMaxTextSize - mMinTextSize) * scale + mMinTextSize;
        mPaint.setTextSize(size);
        mPaint.setAlpha((int) ((mMaxTextAlpha - mMinTextAlpha) * scale + mMinTextAlpha));

        // text居中绘制，注意baseline的计算才能达到居中，y值是text中心坐标
        float x = (float) (mViewWidth / 2.0);
        float y = (float) (mViewHeight / 2.0 + mMoveLen);

        FontMetricsInt fmi = mPaint.getFontMetricsInt();

        // Subtracting the midpoint of the font's top and bottom puts the vertical middle of the
        // glyphs on y, not their baseline.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        if (mCurrentSelected > -1 && mCurrentSelected < mDataList.size()) {
            // 绘制选中项
            canvas.drawText(mDataList.get(mCurrentSelected).getShowContent(), x, baseline,
                    mPaint);
        }

        // Rows above are drawn down to index 0 and rows below up to the last item. Items do not
        // wrap around on screen even though the list itself rotates.
        for (int i = 1; (mCurrentSelected - i) >= 0; i++) {
            drawOtherText(canvas, i, -1);
        }

        for (int i = 1; (mCurrentSelected + i) < mDataList.size(); i++) {
            drawOtherText(canvas, i, 1);
        }
    }

    /**
     * @param canvas
     * @param position 距离mCurrentSelected的差值(上/下)
     * @param type     1表示绘制在选中项下方，-1表示绘制在选中项上方
     */
    private void drawOtherText(Canvas canvas, int position, int type) {

        // d1 is the row's distance from the centre: position rows of spacing plus the drag offset,
        // signed by side. Example with spacing 22.0022, height 300 and no drag: the row just below
        // sits at y 172.0, with scale 1 - (22.0022/150)^2 ≈ 0.978.
        float d1 = MARGIN_ALPHA * mMinTextSize * position + type * mMoveLen;
        float scale = parabola(mViewHeight / 2.0f, d1);
        float size = (mMaxTextSize - mMinTextSize) * scale + mMinTextSize;
        mPaint.setTextSize(size);
        // Side rows keep the minimum alpha whatever their size.
        mPaint.setAlpha((int) mMinTextAlpha);

        float y = (float) (mViewHeight / 2.0 + type * d1);

        FontMetricsInt fmi = mPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        int index = mCurrentSelected + type * position;
        // Only the lower bound is checked here; the callers' loops keep the index below the list
        // size.
        if (index >= 0) {
            canvas.drawText(mDataList.get(index).getShowContent(),
                    (float) (mViewWidth / 2.0), baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int event_action = event.getActionMasked();
        switch (event_action) {
            case MotionEvent.ACTION_DOWN:
                doDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                doMove(event);
                break;
            case MotionEvent.ACTION_UP:
                doUp(event);
                break;
        }
        // Returning true for every action keeps the move and up events coming to this view after
        // the down.
        return true;
    }

    /**
     * 处理滚动
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick moves the offset 45 toward zero until it is within 45, then snaps it to 0.
            // Example: 100 → 55 → 10 → 0, then select. The listener fires only while mTask is
            // still set, so a tick already queued after cancelling just snaps without a second
            // callback.
            if (Math.abs(mMoveLen) < SPEED) {
                mMoveLen = 0;
                if (mTask != null) {
                    mTask.cancel();
                    mTask = null;
                    performSelect();
                }
            } else
                // 这里mMoveLen / Math.abs(mMoveLen)是为了保有mMoveLen的正负号，以实现上下滚动
                mMoveLen = mMoveLen - mMoveLen / Math.abs(mMoveLen) * SPEED;
            invalidate();
        }
    };

    private void performSelect() {
        // Checks that the index lies inside the list before notifying, so an empty list gives no
        // callback.
        if (mSelectListener != null && mCurrentSelected < mDataList.size() && mCurrentSelected >= 0)
            mSelectListener.onSelect(mDataList.get(mCurrentSelected), mCurrentSelected);
    }

    private void doDown(MotionEvent event) {
        // A new touch stops any running settle, so the drag continues from the current offset.
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        mLastDownY = event.getY();
    }

    private void doMove(MotionEvent event) {
        // The delta since the previous event is added. mLastDownY is moved on below so each event
        // counts only once.
        mMoveLen += (event.getY() - mLastDownY);

        // Past half a row (about 11.0 px with defaults), the list rotates one item and a full row
        // is taken off the offset. Example: an offset of 12 while moving down rotates the tail to
        // the head and leaves 12 - 22.0022 = -10.0022, so the item that was above is now the
        // centre. At most one rotation happens per event.
        if (mMoveLen > MARGIN_ALPHA * mMinTextSize / 2) {
            // 往下滑超过离开距离
            moveTailToHead();
            mMoveLen = mMoveLen - MARGIN_ALPHA * mMinTextSize;
        } else if (mMoveLen < -MARGIN_ALPHA * mMinTextSize / 2) {
            // 往上滑超过离开距离
            moveHeadToTail();
            mMoveLen = mMoveLen + MARGIN_ALPHA * mMinTextSize;
        }

        mLastDownY = event.getY();
        invalidate();
    }

    private void doUp(MotionEvent event) {
        // 抬起手后，根据当前的滚动距离处理
        if (Math.abs(mMoveLen) < 0.0001) {
            mMoveLen = 0;
            return;
        }

        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        // Any earlier task is replaced. The new one starts at once and repeats every 10 ms until
        // handleMessage cancels it.
        mTask = new RefreshTask(updateHandler);
        timer.schedule(mTask, 0, 10);
    }

    public void setData(List<ItemPicker> datas) {
        // The list is kept by reference and rotated in place while scrolling, so the caller's list
        // order changes. A null list throws on size().
        mDataList = datas;
        // Example: five items give centre index 2.
        mCurrentSelected = datas.size() / 2;
        invalidate();
    }

    public void setOnSelectListener(OnPickerSelectListener listener) {
        mSelectListener = listener;
    }

    public int getDefaultSelect() {
        return mCurrentSelected;
    }

    public void setSelected(int selected) {
        if (selected >= mDataList.size())
            return;

        if (selected < 0)
            return;

        mCurrentSelected = selected;
        // The listener hears the chosen item before the list is rotated.
        if (null != mSelectListener)
            mSelectListener.onSelect(mDataList.get(selected),
                    mCurrentSelected);

        // Rotates the list until the chosen item sits at size/2. Example: [a,b,c,d,e] with
        // selected 4 gives distance -2; two head-to-tail moves give [c,d,e,a,b], and index 2 holds
        // e.
        int distance = mDataList.size() / 2 - mCurrentSelected;
        if (distance < 0) {
            for (int i = 0; i < -distance; i++) {
                moveHeadToTail();
                mCurrentSelected--;
            }
        } else if (distance > 0) {
            for (int i = 0; i < distance; i++) {
                moveTailToHead();
                mCurrentSelected++;
            }
        }
        invalidate();
    }

    public void setSelected(String select) {
        // Selects the first item whose shown text equals select. If nothing matches, the selection
        // stays as it is.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getShowContent().equals(select)) {
                setSelected(i);
                break;
            }
        }
    }

    /**
     * 选择选中的item的index
     */
    public interface OnPickerSelectListener {
        void onSelect(ItemPicker item, int position);
    }

    // ---------------------------------------------------------------------控件配置写在下面

    public void setmMaxTextSize(float mMaxTextSize) {
        // Takes effect on the next redraw, which this setter does not request.
        this.mMaxTextSize = mMaxTextSize;
    }

    public void setmMinTextSize(float mMinTextSize) {
        // Also changes the row spacing and the drag distance needed to rotate the list.
        this.mMinTextSize = mMinTextSize;
    }

    public void setTextColor(int color) {
        this.mColorText = color;
        mPaint.setColor(mColorText);
        invalidate();
    }

    class RefreshTask extends TimerTask {

        Handler handler;

        public RefreshTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs on the Timer thread and only posts a message, so the offset changes and
            // invalidate happen on the handler's thread.
            handler.sendMessage(handler.obtainMessage());
        }
    }

    /**
     * 根据偏移量计算缩放比例，小于0时取0
     */
    private float parabola(float zero, float x) {
        float y;
        // zero is half the view height. An offset of a quarter of the height gives 0.75, and any
        // offset at or beyond half the height gives 0.
        y = (float) (1 - Math.pow(x / zero, 2));
        if (y < 0) y = 0;
    /*  f(x) = 1-[x/(mViewHeight/2)]^2 */
        return y;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Stores the measured size for drawing and lets onDraw start drawing.
        mViewHeight = getMeasuredHeight();
        mViewWidth = getMeasuredWidth();
        isInit = true;
        invalidate();
    }

    /**
     * 往上滑移动一个单位
     */
    private void moveHeadToTail() {
        // Moving the first item to the end makes the item after the centre become the centre. A
        // null or empty list is left alone.
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }
        ItemPicker head = mDataList.get(0);
        mDataList.remove(0);
        mDataList.add(head);
    }

    /**
     * 往下滑移动一个单位
     */
    private void moveTailToHead() {
        // Moving the last item to the front makes the item before the centre become the centre. A
        // null or empty list is left unchanged.
        if (mDataList != null && mDataList.size() > 0) {
            ItemPicker tail = mDataList.get(mDataList.size() - 1);
            mDataList.remove(mDataList.size() - 1);
            mDataList.add(0, tail);
        }
    }
}
