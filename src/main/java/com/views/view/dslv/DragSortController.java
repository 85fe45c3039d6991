package com.views.view.dslv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Turns touches on a DragSortListView into drags, removals and taps, and makes the floating copy
 * of a dragged row (a picture of it on the background colour). A drag starts, as the drag-init mode
 * says, at the touch (ON_DOWN), once the finger moves (ON_DRAG) or after holding (ON_LONG_PRESS),
 * on the row's drag-handle view; a row without that view is picked up by holding it. With removal
 * enabled, a tap on the click-remove view (CLICK_REMOVE) or a fling on the fling-handle view
 * (FLING_REMOVE) removes the row. Taps and long presses go to the tap listener with the list
 * position.
 */
public class DragSortController implements View.OnTouchListener, GestureDetector.OnGestureListener,
        DragSortListView.FloatViewManager {

    public static final int ON_DOWN = 0;
    public static final int ON_DRAG = 1;
    public static final int ON_LONG_PRESS = 2;

    public static final int FLING_REMOVE = 0;
    public static final int CLICK_REMOVE = 1;

    public interface OnTapListener {
        void onLongPress(int which_item);

        void onSingleTapUp(int which_item);
    }

    private final DragSortListView dslv;
    private final GestureDetector detector;
    private final int touchSlop;
    private final Rect hit = new Rect();

    private int dragHandleId;
    private int flingHandleId;
    private int clickRemoveId;
    private boolean removeEnabled;
    private boolean sortEnabled = true;
    private int dragInitMode = ON_DOWN;
    private int removeMode = FLING_REMOVE;
    private int backgroundColor = 0xFF000000;
    private OnTapListener onTapListener;

    private int downX;
    private int downY;
    private int handleHitPos = AdapterView.INVALID_POSITION;
    private int holdHitPos = AdapterView.INVALID_POSITION;
    private Bitmap floatBitmap;

    public DragSortController(DragSortListView dslv) {
        this.dslv = dslv;
        this.detector = new GestureDetector(dslv.getContext(), this);
        this.detector.setIsLongpressEnabled(true);
        this.touchSlop = ViewConfiguration.get(dslv.getContext()).getScaledTouchSlop();
    }

    public void setDragHandleId(int id) {
        dragHandleId = id;
    }

    public void setFlingHandleId(int id) {
        flingHandleId = id;
    }

    public void setClickRemoveId(int id) {
        clickRemoveId = id;
    }

    public void setRemoveEnabled(boolean enabled) {
        removeEnabled = enabled;
    }

    public void setSortEnabled(boolean enabled) {
        sortEnabled = enabled;
    }

    public void setDragInitMode(int mode) {
        dragInitMode = mode;
    }

    public void setRemoveMode(int mode) {
        removeMode = mode;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setOnTapListener(OnTapListener listener) {
        onTapListener = listener;
    }

    /** Starts dragging the row at the list position (header views counted). */
    public boolean startDrag(int position, int deltaX, int deltaY) {
        return sortEnabled && dslv.startDrag(position - dslv.getHeaderViewsCount(), deltaX, deltaY);
    }

    // The list position whose row holds the view id under (x, y), or INVALID_POSITION.
    private int viewIdHitPosition(int x, int y, int id) {
        int position = dslv.pointToPosition(x, y);
        int rows = dslv.getCount() - dslv.getFooterViewsCount();
        if (id == 0 || position == AdapterView.INVALID_POSITION
                || position < dslv.getHeaderViewsCount() || position >= rows) {
            return AdapterView.INVALID_POSITION;
        }
        View row = dslv.getChildAt(position - dslv.getFirstVisiblePosition());
        View child = row == null ? null : row.findViewById(id);
        if (child == null || child.getVisibility() != View.VISIBLE) {
            return AdapterView.INVALID_POSITION;
        }
        child.getHitRect(hit);
        View parent = (View) child.getParent();
        while (parent != null && parent != row) {
            hit.offset(parent.getLeft(), parent.getTop());
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return hit.contains(x - row.getLeft(), y - row.getTop()) ? position : AdapterView.INVALID_POSITION;
    }

    // A row shown without the drag-handle view: it is held as a whole.
    private int rowWithoutHandle(int x, int y) {
        int position = dslv.pointToPosition(x, y);
        if (position == AdapterView.INVALID_POSITION || position < dslv.getHeaderViewsCount()
                || position >= dslv.getCount() - dslv.getFooterViewsCount()) {
            return AdapterView.INVALID_POSITION;
        }
        View row = dslv.getChildAt(position - dslv.getFirstVisiblePosition());
        return row != null && (dragHandleId == 0 || row.findViewById(dragHandleId) == null)
                ? position : AdapterView.INVALID_POSITION;
    }

    private boolean startDragAt(int position) {
        View row = dslv.getChildAt(position - dslv.getFirstVisiblePosition());
        if (row == null) {
            return false;
        }
        return startDrag(position, downX - row.getLeft(), downY - row.getTop());
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (!dslv.isDragEnabled() || dslv.isDragging()) {
            return false;
        }
        detector.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragInitMode == ON_DRAG
                && handleHitPos != AdapterView.INVALID_POSITION
                && Math.abs((int) ev.getY() - downY) > touchSlop) {
            int position = handleHitPos;
            handleHitPos = AdapterView.INVALID_POSITION;
            startDragAt(position);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            handleHitPos = AdapterView.INVALID_POSITION;
            holdHitPos = AdapterView.INVALID_POSITION;
        }
        return false;
    }

    @Override
    public boolean onDown(MotionEvent ev) {
        downX = (int) ev.getX();
        downY = (int) ev.getY();
        handleHitPos = viewIdHitPosition(downX, downY, dragHandleId);
        holdHitPos = rowWithoutHandle(downX, downY);
        if (dragInitMode == ON_DOWN && handleHitPos != AdapterView.INVALID_POSITION) {
            int position = handleHitPos;
            handleHitPos = AdapterView.INVALID_POSITION;
            startDragAt(position);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent ev) {
        int position = dslv.pointToPosition(downX, downY);
        if (onTapListener != null && position != AdapterView.INVALID_POSITION) {
            onTapListener.onLongPress(position);
        }
        int drag = dragInitMode == ON_LONG_PRESS && handleHitPos != AdapterView.INVALID_POSITION
                ? handleHitPos : holdHitPos;
        handleHitPos = AdapterView.INVALID_POSITION;
        holdHitPos = AdapterView.INVALID_POSITION;
        if (drag != AdapterView.INVALID_POSITION) {
            startDragAt(drag);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        if (removeEnabled && removeMode == CLICK_REMOVE) {
            int position = viewIdHitPosition(x, y, clickRemoveId);
            if (position != AdapterView.INVALID_POSITION) {
                dslv.removeItem(position - dslv.getHeaderViewsCount());
                return true;
            }
        }
        int position = dslv.pointToPosition(x, y);
        if (onTapListener != null && position != AdapterView.INVALID_POSITION) {
            onTapListener.onSingleTapUp(position);
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (removeEnabled && removeMode == FLING_REMOVE && e1 != null
                && Math.abs(velocityX) > Math.abs(velocityY)) {
            int position = viewIdHitPosition((int) e1.getX(), (int) e1.getY(), flingHandleId);
            if (position != AdapterView.INVALID_POSITION) {
                dslv.removeItem(position - dslv.getHeaderViewsCount());
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent ev) {
    }

    /** A picture of the row at position (adapter position) on the background colour. */
    @Override
    public View onCreateFloatView(int position) {
        View row = dslv.getChildAt(position + dslv.getHeaderViewsCount() - dslv.getFirstVisiblePosition());
        if (row == null || row.getWidth() <= 0 || row.getHeight() <= 0) {
            return null;
        }
        row.setPressed(false);
        floatBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(floatBitmap));
        ImageView image = new ImageView(dslv.getContext());
        image.setBackgroundColor(backgroundColor);
        image.setPadding(0, 0, 0, 0);
        image.setImageBitmap(floatBitmap);
        return image;
    }

    @Override
    public void onDestroyFloatView(View floatView) {
        if (floatView instanceof ImageView) {
            ((ImageView) floatView).setImageDrawable(null);
        }
        if (floatBitmap != null) {
            floatBitmap.recycle();
            floatBitmap = null;
        }
    }
}
