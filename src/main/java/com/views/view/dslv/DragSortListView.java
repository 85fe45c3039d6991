package com.views.view.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView whose rows are sorted by dragging. A drag starts through startDrag (the
 * DragSortController set as touch listener calls it: on a row's drag handle, or by holding the
 * row); the FloatViewManager makes the floating copy of the row, which follows the finger and is
 * drawn over the list. While it moves, the drag listener hears each new row under it; when it is
 * let go, the drop listener gets the start and end positions. A removal (the row's click_remove
 * view) goes to the remove listener. Positions count the adapter's rows, not the header views.
 * Without a controller of its own the list makes a default one (handle drag_handle, remove button
 * click_remove).
 */
public class DragSortListView extends ListView {

    public interface DragListener {
        void drag(int from, int to);
    }

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDestroyFloatView(View floatView);
    }

    private DragListener dragListener;
    private DropListener dropListener;
    private RemoveListener removeListener;
    private FloatViewManager floatViewManager;
    private DragSortController controller;
    private boolean dragEnabled = true;
    private boolean switchItemNow;

    private View mFloatView;
    private final Point mFloatLoc = new Point();
    private int mFloatViewHeight;
    private int touchOffsetY;
    private int srcPos = INVALID_POSITION;
    private int floatPos = INVALID_POSITION;
    private View srcRow;

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String pkg = context.getPackageName();
        DragSortController defaultController = new DragSortController(this);
        defaultController.setDragHandleId(context.getResources().getIdentifier("drag_handle", "id", pkg));
        defaultController.setClickRemoveId(context.getResources().getIdentifier("click_remove", "id", pkg));
        defaultController.setRemoveEnabled(true);
        defaultController.setRemoveMode(DragSortController.CLICK_REMOVE);
        defaultController.setDragInitMode(DragSortController.ON_DOWN);
        setFloatViewManager(defaultController);
        setOnTouchListener(defaultController);
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    public void setFloatViewManager(FloatViewManager manager) {
        floatViewManager = manager;
    }

    /** A DragSortController gets every touch of the list first, including those its rows take. */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        if (listener instanceof DragSortController) {
            controller = (DragSortController) listener;
        } else {
            super.setOnTouchListener(listener);
        }
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
        if (!enabled) {
            cancelDrag();
        }
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /**
     * With true, the rows swap places as the floating row passes them (each step is dropped at
     * once); with false (the default) they stay put until the row is let go.
     */
    public void setSwitchItemNow(boolean switchItemNow) {
        this.switchItemNow = switchItemNow;
    }

    public boolean isDragging() {
        return mFloatView != null;
    }

    public View getmFloatView() {
        return mFloatView;
    }

    public Point getmFloatLoc() {
        return mFloatLoc;
    }

    public int getmFloatViewHeight() {
        return mFloatViewHeight;
    }

    /**
     * Picks up the row at position (adapter position); deltaX/deltaY is where the finger holds it,
     * from the row's top left. Returns false when no drag started.
     */
    public boolean startDrag(int position, int deltaX, int deltaY) {
        if (!dragEnabled || mFloatView != null || floatViewManager == null || position < 0) {
            return false;
        }
        View row = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
        View floatView = floatViewManager.onCreateFloatView(position);
        if (row == null || floatView == null) {
            return false;
        }
        int width = row.getWidth();
        mFloatViewHeight = row.getHeight();
        floatView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mFloatViewHeight, MeasureSpec.EXACTLY));
        floatView.layout(0, 0, width, mFloatViewHeight);
        mFloatView = floatView;
        mFloatLoc.set(row.getLeft(), row.getTop());
        touchOffsetY = deltaY;
        srcPos = position;
        floatPos = position;
        srcRow = row;
        row.setVisibility(INVISIBLE);
        invalidate();
        return true;
    }

    /** Ends a drag without dropping. */
    public void cancelDrag() {
        if (mFloatView != null) {
            endDrag();
        }
    }

    /** Removes the row at which (adapter position): tells the remove listener. */
    public void removeItem(int which) {
        if (removeListener != null && which >= 0) {
            removeListener.remove(which);
        }
    }

    private void endDrag() {
        View floatView = mFloatView;
        mFloatView = null;
        if (srcRow != null) {
            srcRow.setVisibility(VISIBLE);
            srcRow = null;
        }
        srcPos = INVALID_POSITION;
        floatPos = INVALID_POSITION;
        if (floatViewManager != null && floatView != null) {
            floatViewManager.onDestroyFloatView(floatView);
        }
        invalidate();
    }

    private int rowAt(int y) {
        int rows = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        if (rows <= 0) {
            return INVALID_POSITION;
        }
        int position = pointToPosition(getWidth() / 2, y);
        if (position == INVALID_POSITION) {
            // Above the first row or below the last shown one.
            position = getChildCount() > 0 && y < getChildAt(0).getTop()
                    ? getFirstVisiblePosition() : getFirstVisiblePosition() + getChildCount() - 1;
        }
        return Math.max(0, Math.min(rows - 1, position - getHeaderViewsCount()));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (controller != null && dragEnabled && mFloatView == null) {
            controller.onTouch(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mFloatView != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mFloatView == null) {
            return super.onTouchEvent(ev);
        }
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                mFloatLoc.y = y - touchOffsetY;
                int to = rowAt(y);
                if (to != INVALID_POSITION && to != floatPos) {
                    if (switchItemNow && dropListener != null) {
                        dropListener.drop(floatPos, to);
                    }
                    floatPos = to;
                    if (dragListener != null) {
                        dragListener.drag(srcPos, to);
                    }
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                int to = rowAt(y);
                int from = switchItemNow ? floatPos : srcPos;
                if (dropListener != null && from >= 0 && to >= 0 && !(switchItemNow && from == to)) {
                    dropListener.drop(from, to);
                }
                endDrag();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mFloatView != null) {
            canvas.save();
            canvas.translate(mFloatLoc.x, mFloatLoc.y);
            mFloatView.draw(canvas);
            canvas.restore();
        }
    }
}
